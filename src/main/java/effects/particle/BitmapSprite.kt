/*
 * Draws a fixed bitmap at the position from BaseSprite, using the paint's fading alpha.
 */
package effects.particle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

class BitmapSprite(angle: Double, speed: Double, private val bitmap: Bitmap) : BaseSprite(angle, speed) {
    override val bounds = Rect()

    init {
        // This indexed set is Rect.set(0, 0, width, height), so the bounds match the bitmap.
        bounds[0, 0, bitmap.width] = bitmap.height
    }

    override fun draw(canvas: Canvas, color: Int) {
        canvas.drawBitmap(bitmap, x.toFloat(), y.toFloat(), paint)
    }
}
