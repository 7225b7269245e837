/*
 * Sets the given LoadingPaintView to GONE when the animation it listens to ends.
 */
package app.loadingview

import android.animation.Animator
import android.view.View.GONE
import com.calvofen.by.number.ui.view.LoadingPaintView

internal class HideOnEndListener(private val view: LoadingPaintView) : EmptyAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = GONE
    }
}
