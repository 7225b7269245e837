/*
 * Lists the push tips as pairs of string resource ids.
 */
package tips

import tap.color.happy.paint.by.number.drawing.puzzle.R

/** The tips a push_tip shows when no category came online today; one is picked at random. */
object PushTips {

    /** iconResId is the tip's text (a string), shown as the notification's content. */
    class PushTip(val titleResId: Int, val iconResId: Int? = null)

    /**
     * Both entries set their text id, though PushTip also allows a null one.
     */
    val items = listOf(
        PushTip(R.string.push_tip_title_1, R.string.push_tip_desc_1),
        PushTip(R.string.push_tip_title_2, R.string.push_tip_desc_2),
    )
}
