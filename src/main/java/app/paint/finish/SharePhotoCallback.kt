/*
 * Marks the work as shared after a successful share and saves the local record; a false result or
 * a work already marked shared writes nothing.
 */
package app.paint.finish

import app.paint.service.PaintService
import logger.logD
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity

/**
 * 分享到其他应用后的回调，成功时标记作品已分享。
 */
internal class SharePhotoCallback(
    val activity: PaintFinishActivity
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        logD("sharePhotoToMore, result = $result")
        if (result && !activity.paintWorkItem.isShared) {
            activity.paintWorkItem.isShared = true
            PaintService.updateLocalRecord(activity.paintWorkItem, null)
        }
    }
}
