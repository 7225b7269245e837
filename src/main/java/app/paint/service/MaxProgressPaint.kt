/*
 * Fetches the DAO's max-progress record and hands the callback its converted work item, or null
 * when none exists.
 */
package app.paint.service

import com.calvofen.by.number.data.model.PaintWorkItem

suspend fun getMaxProgressPaint(callback: ((PaintWorkItem?) -> Unit)) {
    val rec = PaintService.getDatabase().categoryDao().findMaxProgressRecord()
    if (rec == null) {
        callback(null)
    } else {
        val pwi = PaintService.convertResource(rec)
        callback(pwi)
    }
}
