package app.loadingview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.calvofen.by.number.ui.view.LoadingFullScreenView

/**
 * Builds a fresh rotation animator on each call; it never ends by itself, so the caller must
 * cancel it.
 */
internal class SpinAnimatorFactory(private val view: LoadingFullScreenView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        return ObjectAnimator.ofFloat(view.loadingIcon, "rotation", 0f, 360f)
            .apply {
                // One full turn every 1.5 seconds, at constant speed because of the linear
                // interpolator.
                this.duration = 1500L
                this.repeatCount = ValueAnimator.INFINITE
                this.interpolator = LinearInterpolator()
            }
    }
}
