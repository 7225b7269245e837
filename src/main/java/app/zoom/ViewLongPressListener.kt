package app.zoom

import android.view.View

/** A long press on the attached view, in view coordinates. */
interface ViewLongPressListener {
    fun onViewLongPress(view: View, x: Float, y: Float)
}
