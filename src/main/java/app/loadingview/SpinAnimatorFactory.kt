/*
 * Builds a new animator that turns the loading icon from 0 to 360 degrees every 1.5 s at constant
 * speed and repeats without end. Each call creates a fresh animator, which the caller must start
 * and later cancel.
 */
package app.loadingview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.calvofen.by.number.ui.view.LoadingFullScreenView
import tap.color.happy.paint.by.number.drawing.puzzle.R

internal class SpinAnimatorFactory(private val view: LoadingFullScreenView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        return ObjectAnimator.ofFloat(view.findViewById<ImageView>(R.id.iv_load_loading), "rotation", 0f, 360f)
            .apply {
                this.duration = 1500L
                this.repeatCount = ValueAnimator.INFINITE
                this.interpolator = LinearInterpolator()
            }
    }
}
