package splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(val splashView: SplashView) : AnimatorListenerAdapter() {

    /**
     * Sets the flag, then calls finishIfReady; finishing still needs adReady.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        splashView.animationEnded = true
        splashView.finishIfReady(false)
    }

}
