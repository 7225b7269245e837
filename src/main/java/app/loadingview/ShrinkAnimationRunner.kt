/*
 * Hides the tip text and progress bar, then over 500 ms moves the thumbnail's center to the view's
 * vertical middle, scales it to the view width minus 32 dp, and fades it to half opacity. The view
 * goes GONE when the animation ends.
 */
package app.loadingview

import android.view.View.GONE
import android.view.animation.AccelerateDecelerateInterpolator
import com.calvofen.by.number.ui.view.LoadingPaintView
import app.util2.ViewUtils

internal class ShrinkAnimationRunner(private val view: LoadingPaintView) : () -> Unit {
    override fun invoke() {
        view.tipText.visibility = GONE
        view.progressView.visibility = GONE
        val targetY = view.height / 2
        val thumbnailHeight = view.loadingThumbnail.height /2
        val currentCenterY = view.loadingThumbnail.top + thumbnailHeight
        // Integer math: a view height of 1000 gives a target of 500, and a thumbnail with top 200
        // and height 300 has its center at 350, so dY is 150.
        val dY = targetY - currentCenterY

        val padH = ViewUtils.dpToPx(32)
        val targetW = view.width - padH
        // For example, a 1080 px view with padH 96 px and a 600 px thumbnail gives a scale of 984
        // / 600 = 1.64.
        val scale = (targetW / view.loadingThumbnail.width.toFloat())

        val duration = 500L
        view.loadingThumbnail.animate()
            .alpha(0.5f)
            .scaleX(scale)
            .scaleY(scale)
            .translationY(dY.toFloat())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(duration).setListener(HideOnEndListener(view)).start()
    }
}
