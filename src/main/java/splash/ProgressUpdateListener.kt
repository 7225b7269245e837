/*
 * Copies each animated value, an Int because the animator uses ofInt, into the view's progress and
 * its private bar.
 */
package splash

import android.animation.ValueAnimator

class ProgressUpdateListener(val splashView: SplashView) : ValueAnimator.AnimatorUpdateListener  {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        splashView.progress = animator.animatedValue as Int
        SplashView.getViewProgressOf(splashView).progress = splashView.progress
    }

}
