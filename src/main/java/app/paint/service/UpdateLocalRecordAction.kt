package app.paint.service

import com.calvofen.by.number.data.model.PaintRecord

/**
 * Writes the record as given, then runs complete if one was passed.
 */
suspend fun PaintService.updateLocalRecord(localRecord: PaintRecord, complete: (() -> Unit)?) {
    PaintService.database.paintRecordDao().saveRecord(localRecord)
    complete?.invoke()
}
