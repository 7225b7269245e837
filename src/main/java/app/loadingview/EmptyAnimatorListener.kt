/*
 * A base Animator listener with empty start, repeat and cancel callbacks, so subclasses need to
 * supply only onAnimationEnd.
 */
package app.loadingview

import android.animation.Animator

internal abstract class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
