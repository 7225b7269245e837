/*
 * Builds one SoundPool on first access and loads the paint click sound into it. The sound ID is
 * kept under its SoundEffect key. With one stream, starting a sound stops the one already playing.
 */
package app.paint.service

import android.media.SoundPool
import app.core.CoreApplication
import tap.color.happy.paint.by.number.drawing.puzzle.R

object SoundPlayer {
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .build()
    val soundIds = HashMap<SoundEffect, Int>()

    init {
        soundIds[SoundEffect.PAINT_CLICK] = soundPool.load(CoreApplication.getAppContext(), R.raw.paint_click, 1)
    }
}
