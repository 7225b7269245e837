/*
 * Sends a tap on the reward card straight to the widget's rewarded-video call, with no checks
 * first.
 */
package promo

import android.view.View
import com.calvofen.by.number.ui.dialog.widget.WatchVideoWidget

/** A tap on the reward card plays the rewarded video. */
class CornerCardClickHandler(private val widget: WatchVideoWidget) : View.OnClickListener {
    override fun onClick(view: View) {
        widget.showRewardAd()
    }
}
