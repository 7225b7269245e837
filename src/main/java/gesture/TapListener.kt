package gesture

import android.view.View

/** A single tap on a view the zoom attacher serves, besides its view-tap listener (the pixel view paints the cell hit). */
interface TapListener {
    fun onSingleTap(view: View, x: Float, y: Float)
}
