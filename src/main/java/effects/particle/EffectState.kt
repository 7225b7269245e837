/*
 * Sprites are built once in the constructor, so a tap only resets the origin and the time.
 * iconMode with a brush uses the brush; otherwise plain rectangles are drawn.
 */
package effects.particle

import kotlin.random.Random

/**
 * One burst of a tap effect: its sprites, made once from the options and sent off again from
 * (originX, originY) at every tap, and the time since that tap.
 */
class EffectState(options: ParticleOptions) {
    @JvmField
    val sprites: List<Sprite> = List(options.maxCount) {
        // Any direction, from 0 up to but not including 360 degrees.
        val angle = Random.nextDouble(0.0, 360.0)
        // Speeds spread over half to all of the options' scale, so the burst has depth.
        val speed = options.scale * Random.nextDouble(0.5, 1.0)
        val brush = options.brush
        if (options.iconMode && brush != null) brush.createSprite(angle, speed) else RectSprite(angle, speed, options.size)
    }
    @JvmField
    var originX = 0
    @JvmField
    var originY = 0
    @JvmField
    var elapsedTime = 0.0
    @JvmField
    var running = false
}
