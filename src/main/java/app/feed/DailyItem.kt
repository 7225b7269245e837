/*
 * Groups a list of PaintWorkItem values under one Long date.
 */
package app.feed

import com.calvofen.by.number.data.model.PaintWorkItem

data class DailyItem(
    val date: Long,
    val items: List<PaintWorkItem>
)
