package app.ui.effect

import android.animation.ValueAnimator
import com.calvofen.by.number.ui.core.view.effect.ClickEffectView

/** Each animation frame hands the view the time since the last one and redraws it. */
class ClickEffectUpdate(private val view: ClickEffectView) : ValueAnimator.AnimatorUpdateListener {
    private var lastPlayTime = 0L

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.lastFrameTime = animation.currentPlayTime - lastPlayTime
        lastPlayTime = animation.currentPlayTime
        view.invalidate()
    }
}
