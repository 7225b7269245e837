/*
 * On success, sets the watermark-removed flag on the work, saves the local record with
 * RecordChangeNotifier as its callback, marks the activity and hides the close-watermark view.
 */
package app.paint.finish

import android.view.View
import app.paint.service.PaintService
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity

/**
 * 去除水印后的回调，保存记录并隐藏水印。
 */
internal class WatermarkRemovedCallback(
    val activity: PaintFinishActivity
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (!result) return

        // The flag is set before updateLocalRecord so that the saved record carries it.
        activity.paintWorkItem.isRemovedWaterMask = true
        PaintService.updateLocalRecord(activity.paintWorkItem, RecordChangeNotifier)
        activity.watermarkRemoved = true
        activity.binding.closeWaterMask.visibility = View.GONE
    }
}
