package app.zoom

import android.view.View

/** A single tap on the attached view, in view coordinates. */
interface ViewTapListener {
    fun onViewTap(view: View?, x: Float, y: Float)
}
