/*
 * Tracks, for one color value, a total count, a finished count and the IDs of finished paths.
 */
package app.feed

data class PaintColorRecord(
    val color: Int,
    var totalCount: Int,
    var finishedCount: Int = 0,
    val finishedPathIds: ArrayList<String> = ArrayList()
)
