/*
 * Saves the given paint record through the category DAO, then runs complete if one was given.
 */
package app.paint.service

import com.calvofen.by.number.data.model.PaintRecord

suspend fun PaintService.updateLocalRecord(localRecord: PaintRecord, complete: (() -> Unit)?) {
    PaintService.getDatabase().categoryDao().saveRecord(localRecord)
    complete?.invoke()
}
