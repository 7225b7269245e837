/*
 * Contract for particle sprites: update the position from elapsed time, then draw; bounds and
 * scale affect placement.
 */
package effects.particle

import android.graphics.Canvas
import android.graphics.Rect

interface Sprite {
    fun update(centerX: Int, centerY: Int, elapsedMillis: Double)

    fun draw(canvas: Canvas, color: Int)


    val bounds: Rect

    fun setScale(scale: Float)
}
