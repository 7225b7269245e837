/*
 * Hit-tests a view's on-screen rectangle.
 */
package viewutil

import android.graphics.Rect
import android.view.View

/** Whether a touch at screen coordinates (rawX, rawY) falls on the view; never for a hidden or missing view. */
fun isTouchingView(view: View?, rawX: Float, rawY: Float): Boolean {
    if (view == null || !view.isShown) {
        return false
    }
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    // Right and bottom edges are exclusive and coordinates are truncated. For example, a 50-wide
    // view at x 100 is hit at 149.9 but not at 150.
    return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        .contains(rawX.toInt(), rawY.toInt())
}
