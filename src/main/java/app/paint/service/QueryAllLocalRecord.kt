/*
 * Returns the DAO's findAllRecords result directly, without conversion or wrapping.
 */
package app.paint.service

import com.calvofen.by.number.data.model.PaintRecord

suspend fun queryAllLocalRecord(): MutableList<PaintRecord>? {
    return PaintService.getDatabase().categoryDao().findAllRecords()
}
