/*
 * Looks up a stored paint record by key, resets it and saves it back through the category DAO. The
 * complete callback runs whether or not a record was found.
 */
package app.paint.service

import log.DebugLog

suspend fun PaintService.restartLocalRecord(key: String, complete: (() -> Unit)?) {
    val localRecord = PaintService.getDatabase().categoryDao().findRecord(key)
    if (localRecord != null) {
        localRecord.reset()
        DebugLog.log("PaintServiceTAG", "restartLocalRecord, final isObtainTodayReward = ${localRecord.isObtainTodayReward}")

        // persist change to DB
        PaintService.getDatabase().categoryDao().saveRecord(localRecord)
    }
    complete?.invoke()
}
