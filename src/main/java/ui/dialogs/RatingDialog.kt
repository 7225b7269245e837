/*
 * Fills the rating prompt: the first header icon and first button row are shown and the alternates
 * hidden, the title is set, and the content is formatted with the app label. Four buttons get
 * listeners built from this dialog and a number. The companion holds three Pref entries, each
 * defaulting to false.
 */
package ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import app.databinding.RateDialogBaseBinding
import app.ui.actions.GuideClickListener
import app.ui.actions.ToolGuideClickListener
import app.ui.base.BaseDialog
import billing2.ClickDispatcher
import billing2.ViewClickListener
import app.util2.ViewUtils
import prefs.Pref
import tap.color.happy.paint.by.number.drawing.puzzle.R

class RatingDialog(context: Context) :
    BaseDialog<RateDialogBaseBinding>(context) {
    override fun initView() {
        binding.headerIcon1.setVisibility(View.VISIBLE)
        binding.headerIcon2.setVisibility(View.GONE)
        binding.titleText.setText(R.string.rating_alert_title)
        binding.contentText.setText(context.getString(R.string.rating_alert_content, ViewUtils.getAppLabel()))
        binding.buttonLayout1.setVisibility(View.VISIBLE)
        binding.buttonLayout2.setVisibility(View.GONE)

        // Remind and nope pass 2, while five-star and later pass 1, and each button uses a
        // different listener class.
        binding.remindButton.setOnClickListener(ViewClickListener(this, 2))
        binding.nopeButton.setOnClickListener(ClickDispatcher(this, 2))
        binding.star5Button.setOnClickListener(GuideClickListener(this, 1))
        binding.laterButton.setOnClickListener(ToolGuideClickListener(this, 1))

    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_rating_us
    }

    companion object {
        @JvmField
        val instance: RatingDialog? = null

        /**
         * Only ratedPref is a Java static field; from Java, the other two are reached through the
         * companion.
         */
        @JvmField
        val ratedPref = Pref("pref_rating_us_rated", false)
        val showAfterPaintPref = Pref("pref_rating_us_show_after_paint", false)
        val showSecondBackPref = Pref("pref_rating_us_show_second_back", false)
    }
}
