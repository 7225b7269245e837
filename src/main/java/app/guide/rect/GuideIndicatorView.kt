/*
 * Draws a row of dots sized from screen density, with gaps one dot wide. Setting dotCount
 * re-measures and redraws, and setIndicatorPos moves the highlight and redraws.
 */
package app.guide.rect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Page dots under the pixel-mode guide: one dot a page, the current one in the accent colour.
 */
class GuideIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotSize = 8 * resources.displayMetrics.density

    var dotCount = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private var position = 0

    /** Switch animation kind; 0 moves the dot at once, the only kind the guide asks for. */
    private var switchAnim = 0

    fun setIndicatorPos(pos: Int) {
        position = pos
        invalidate()
    }

    fun setIndicatorSwitchAnim(anim: Int) {
        switchAnim = anim
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Dots and gaps are each one dotSize wide, so n dots need 2n-1 sizes: at density 2, three
        // dots measure 5 x 16 = 80 px, and zero dots give 0.
        val width = (dotSize * (2 * dotCount - 1).coerceAtLeast(0)).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(dotSize.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = dotSize / 2
        for (i in 0 until dotCount) {
            paint.color = if (i == position) 0xFFFF8A3D.toInt() else 0xFF8792A8.toInt()
            // Centres fall at radius plus 2i sizes: 8, 40 and 72 px in the example above, so the
            // last dot ends at the measured 80.
            canvas.drawCircle(radius + i * 2 * dotSize, height / 2f, radius, paint)
        }
    }
}
