/*
 * When an animation ends, removes the Lottie view from its parent and then runs the callback.
 */
package app.ui.actions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView

class RemoveViewAnimatorListener(
    private val parentView: View?,
    private val lottieView: LottieAnimationView,
    private val runnable: Runnable
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        (parentView as ViewGroup?)!!.removeView(lottieView)
        runnable.run()
    }
}
