/*
 * Shows a non-cancellable dialog whose body is a widget chosen by the runtime type of its
 * DialogGuard. PaintWorkUnlockAction, PropUseAction and PremiumTipPolicy each get their own widget
 * and make the close icon visible. A WidgetFragment attached to the hosting FragmentActivity, with
 * contentLayout as its root, holds that widget. The guard is given a dismiss callback, and tryShow
 * checks canShow before handing the dialog to PopupManager.
 */
package ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogBaseBinding
import app.ui.base.BaseDialog
import com.calvofen.by.number.ui.dialog.widget.PremiumTipWidget
import com.calvofen.by.number.ui.dialog.widget.UnlockResourceWidget
import com.calvofen.by.number.ui.dialog.widget.WatchVideoWidget
import com.norroro.app.libwidgets.WidgetFragment
import util.ActivityUtils
import log.DebugLog
import popup.PopupManager
import popup.WindowState
import promo.PaintWorkUnlockAction
import promo.PremiumTipPolicy
import promo.PropUseAction
import tap.color.happy.paint.by.number.drawing.puzzle.R

class RemoveWaterMaskDialog(
    context: Context, @JvmField val tip: DialogGuard
) : BaseDialog<DialogBaseBinding>(context) {
    lateinit var widgetManager: WidgetFragment

    override fun initView() {
        // Back presses and outside taps don't close it, which leaves the close icon and the
        // guard's onDismiss as the ways to close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Closing the dialog gives up the unlock.
        binding.iconView.setOnClickListener {
            dismiss()
            (tip as? PaintWorkUnlockAction)?.onResult?.invoke(false)
        }

        tip.onDismiss = {
            dismiss()
        }

        // The widget host needs a FragmentActivity; without one the dialog dismisses itself.
        val activity = ActivityUtils.getActivity(context)
        if (activity == null) {
            DebugLog.log("RemoveWaterMaskDialog", "initWidgetManager, activity is null")
            this.dismiss()
        } else if (activity !is FragmentActivity) {
            DebugLog.log(
                "RemoveWaterMaskDialog", "initWidgetManager, activity is not FragmentActivity"
            )
            this.dismiss()
        } else {
            val fragmenthost = activity as FragmentActivity
            val rootView: ConstraintLayout = this.binding.contentLayout
            val manager = WidgetFragment()
            manager.attach(fragmenthost, null, rootView, fragmenthost)
            this.widgetManager = manager
        }


        // The icon is hidden by default, so a guard of any other type gets neither a close icon
        // nor a widget.
        binding.iconView.setVisibility(View.GONE)
        val tip = this.tip
        if (tip is PaintWorkUnlockAction) {
            binding.iconView.setVisibility(View.VISIBLE)
            this.widgetManager.bindWidget(R.id.layout_content, UnlockResourceWidget(tip))
        } else if (tip is PropUseAction) {
            binding.iconView.setVisibility(View.VISIBLE)
            this.widgetManager.bindWidget(R.id.layout_content, WatchVideoWidget(tip))
        } else if (tip is PremiumTipPolicy) {
            binding.iconView.setVisibility(View.VISIBLE)
            this.widgetManager.bindWidget(R.id.layout_content, PremiumTipWidget(tip))
        }
    }

    /**
     * For a guard whose runtime class is PropUseAction, the key is
     * "RemoveWaterMaskDialog_PropUseAction", so each guard type gets its own key.
     */
    override fun getKey(): String =
        "${RemoveWaterMaskDialog::class.java.simpleName}_${tip::class.java.simpleName}"

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_common
    }

    companion object {
        const val VERSION = 0

        fun tryShow(context: Context, tip: DialogGuard): Boolean {
            // A guard that refuses returns false before any dialog is built; otherwise
            // PopupManager's answer is returned.
            if (!tip.canShow()) {
                return false
            }
            return PopupManager.tryShow(context, WindowState(RemoveWaterMaskDialog(context, tip)))
        }
    }
}
