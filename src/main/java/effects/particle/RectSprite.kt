/*
 * Draws a filled square in the color the caller passes, with the side length following setScale.
 */
package effects.particle

import android.graphics.Canvas
import android.graphics.Rect

class RectSprite(angle: Double, speed: Double, private val size: Int) : BaseSprite(angle, speed) {
    override val bounds = Rect(0, 0, size, size)

    override fun draw(canvas: Canvas, color: Int) {
        paint.color = color
        canvas.drawRect(x.toFloat(), y.toFloat(), x.toFloat() + bounds.width(), y.toFloat() + bounds.height(), paint)
    }

    override fun setScale(scale: Float) {
        super.setScale(scale)
        // The side is size times scale, truncated, so size 12 and scale 1.5 give 18; the base call
        // also scales the speed.
        bounds[0, 0, (size * scale).toInt()] = (size * scale).toInt()
    }
}
