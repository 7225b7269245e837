package app.ui.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.calvofen.by.number.ui.core.view.effect.ClickEffectView

/** At the end of the effect's animation the burst stops and the view is cleared. */
class ClickEffectListener(private val view: ClickEffectView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.effectState?.let {
            it.running = false
            it.elapsedTime = 0.0
        }
        view.lastFrameTime = 0
        view.invalidate()
    }
}
