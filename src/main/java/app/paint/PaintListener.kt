/*
 * Callbacks through which PaintImageView reports paint, tap, long-press selection and zoom; that
 * view ignores every Boolean they return.
 */
package app.paint

import app.model.Svg.PaintedElement

interface PaintListener {

    /* called on paint*/
    fun onPaintStart(x: Float, y: Float, element: PaintedElement, mode: PaintMode): Boolean

    fun onTap(x: Float, y: Float): Boolean

    /*called on long press */
    fun onPathSelected(element: PaintedElement, x: Float, y: Float): Boolean

    fun onZoom(x: Float, y: Float,  scale : Float): Boolean
}
