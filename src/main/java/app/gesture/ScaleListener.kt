/*
 * Receives each pinch step as a scale factor around a focus point.
 */
package app.gesture

/** Called after each step of a pinch, with the step's factor and its focus in view coordinates. */
interface ScaleListener {
    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float)
}
