/*
 * Lists the push texts by kind as string resource ids, each with an optional description.
 */
package push

import tap.color.happy.paint.by.number.drawing.puzzle.R

/** The texts of the four daily pushes; one of each kind is picked at random when scheduling. */
object PushTitles {

    /**
     * A null descResId gives a title-only push, as with the second morning entry.
     */
    class PushTitle(val titleResId: Int, val descResId: Int? = null)

    val morning = listOf(
        PushTitle(R.string.push_morning_title_1, R.string.push_morning_desc_1),
        PushTitle(R.string.push_morning_title_2),
    )

    val category = listOf(PushTitle(R.string.push_category_title, R.string.push_category_desc))

    val paint = listOf(PushTitle(R.string.push_paint_title, R.string.push_paint_desc))

    val notFinish = listOf(PushTitle(R.string.push_not_finish_title, R.string.push_not_finish_desc))
}
