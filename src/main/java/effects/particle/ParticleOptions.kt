package effects.particle

class ParticleOptions(val id: Int) {
    var looping = false
    var brush: Brush? = null
    /** Sprites come from the brush instead of plain squares of size px. */
    var iconMode = false
    /**
     * Defaults to 100 sprites lasting 1000 ms each, matching the one-second fade.
     */
    var size = 12
    var scale = 100.0
    var duration = 1000L
    var maxCount = 100
}
