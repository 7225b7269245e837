package app.paint.finish

import android.view.View
import app.ads.AdManager
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity

/**
 * The finish screen's remove-watermark button: a rewarded video, whose reward removes the mark
 * from the record and the screen (WatermarkRemovedCallback).
 */
internal class WatermarkClickListener(val activity: PaintFinishActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        AdManager.showRewardAd("remove_watermark", onResult = WatermarkRemovedCallback(activity))
    }
}
