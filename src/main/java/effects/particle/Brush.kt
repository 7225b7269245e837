/*
 * An implementation decides how each sprite looks; EffectState passes in the direction and the
 * speed.
 */
package effects.particle

/** Makes the sprites of a particle effect, each flying off at angle (degrees) and speed (px/s). */
interface Brush {
    fun createSprite(angle: Double, speed: Double): Sprite
}
