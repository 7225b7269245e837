/*
 * Holds the two fallback drawable ids a push picks from.
 */
package push

import tap.color.happy.paint.by.number.drawing.puzzle.R

/** The bundled pictures a push shows when it has none of its own. */
object PushImages {

    val IMAGE_IDS = intArrayOf(R.drawable.push_image_1, R.drawable.push_image_2)
}
