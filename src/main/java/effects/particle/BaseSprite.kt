/*
 * Supplies shared motion for particle sprites. Each update places the sprite on a straight line
 * out from a center point, at a fixed angle and speed, and fades it over one second; subclasses
 * supply the bounds and the drawing.
 */
package effects.particle

import android.graphics.Paint

abstract class BaseSprite(@JvmField protected var angle: Double, @JvmField protected var speed: Double) : Sprite {
    @JvmField
    protected var x = 0
    @JvmField
    protected var y = 0
    @JvmField
    protected var scale = 1f
    @JvmField
    protected var paint = Paint()

    override fun setScale(scale: Float) {
        this.scale = scale
    }

    override fun update(centerX: Int, centerY: Int, elapsedMillis: Double) {
        val elapsedSeconds = elapsedMillis / 1000
        // Alpha falls linearly from 255 at 0 ms, so 500 ms gives 127.
        paint.alpha = ((1 - elapsedSeconds) * 255).toInt()
        val scaledSpeed = speed * scale
        val speedX = scaledSpeed * Math.cos(angle * Math.PI / 180)
        // The sign is negated because screen y grows downward, so an angle of 90 moves the sprite
        // up.
        val speedY = -scaledSpeed * Math.sin(angle * Math.PI / 180)
        // Subtracting half the bounds centers the sprite on its path point.
        x = (centerX + speedX * elapsedSeconds - bounds.width() / 2).toInt()
        y = (centerY + speedY * elapsedSeconds - bounds.height() / 2).toInt()
    }
}
