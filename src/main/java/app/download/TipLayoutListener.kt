/*
 * Places a tooltip view above an anchor point once its size is known, just before drawing; the
 * parent must use FrameLayout.LayoutParams or the cast throws.
 */
package app.download

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.util2.ViewUtils

class TipLayoutListener(
    private val view: View,
    private val anchorX: Int,
    private val anchorY: Int,
    private val context: Context,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removing itself first keeps the margin change from re-running this on the next pre-draw;
        // returning false cancels the current draw.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        val w = view.width
        val h = view.height
        // tooltip 显示在 anchor 上方，并保持在屏幕宽度之内
        var left = (anchorX - w * 0.33f).toInt()
        val top = anchorY - h - ViewUtils.dpToPx(16f)
        // Example: width 150 and anchor x 340 give left 290; on a 360-pixel-wide screen 290+150
        // exceeds 360, so left is clamped to 210.
        if (left < 0) left = 0
        else if (left + w > ViewUtils.getScreenWidth(context)) {
            left = ViewUtils.getScreenWidth(context) - w
        }
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = left
            topMargin = top
        }.also {
            view.layoutParams = it
        }
        return false
    }
}
