/*
 * Serves as SplashView's lazy animator initializer, counting 0 to 100 over 3000 ms with
 * ease-in-out and flagging the view on end.
 */
package splash

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

class ProgressAnimatorFactory(val splashView: SplashView) : (() -> ValueAnimator) {

    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofInt(0, 100).apply {
            duration = 3000
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(ProgressUpdateListener(splashView))
            addListener(AnimationEndListener(splashView))
        }
    }

}
