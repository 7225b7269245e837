/*
 * Lists the sound effects that SoundPlayer uses as keys for its loaded sound IDs.
 */
package app.paint.service

enum class SoundEffect {
    PAINT_CLICK
}
