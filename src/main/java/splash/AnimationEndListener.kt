package splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(val splashView: SplashView) : AnimatorListenerAdapter() {

    /**
     * Only sets the flag; finishing still needs adReady and a later finishIfReady call.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        splashView.animationEnded = true
    }

}
