/*
 * Holds a round view's shape state. initAttrs reads radii, circle mode and stroke from attributes
 * once, updatePath rebuilds clipPath from bounds (which the view must set first), and drawBorder
 * strokes that same path. Radius or shape changes show only after the next updatePath.
 */
package shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import billing.AdRevenueUtils

/**
 * Clip path, border and checked state of a round view (RoundConstraintLayout, RoundImageView),
 * read from its round_* / stroke_* / clip_background attributes.
 */
class RoundHelper {
    /** Corner radii in Path.addRoundRect order: top-left, top-right, bottom-right, bottom-left (x, y each). */
    var radius = FloatArray(8)
    /** 1 clips to a circle, anything else to the rounded rectangle. */
    var shapeMode = 0
    var strokeColor = Color.WHITE
    var strokeWidth = 0
    var isChecked = false
    var listener: OnCheckedChangeListener? = null
    var clipBackground = false
    val clipPath = Path()
    val bounds = RectF()
    val touchBounds = Rect()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun initAttrs(context: Context, attrs: AttributeSet?) {
        // Indexes follow AdRevenueUtils.roundedImageAttrs.
        val a = context.obtainStyledAttributes(attrs, AdRevenueUtils.roundedImageAttrs)
        clipBackground = a.getBoolean(0, false)
        // Attribute index 1 set to true selects the circle.
        shapeMode = if (a.getBoolean(1, false)) 1 else 0
        // Each corner falls back to the shared size at index 2. For example, 8px with only
        // bottom-left set to 0 gives [8,8,8,8,8,8,0,0].
        val corner = a.getDimensionPixelSize(2, 0)
        val bottomLeft = a.getDimensionPixelSize(3, corner).toFloat()
        val bottomRight = a.getDimensionPixelSize(4, corner).toFloat()
        val topLeft = a.getDimensionPixelSize(5, corner).toFloat()
        val topRight = a.getDimensionPixelSize(6, corner).toFloat()
        radius = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        strokeColor = a.getColor(7, Color.WHITE)
        strokeWidth = a.getDimensionPixelSize(8, 0)
        a.recycle()
    }

    /** Rebuilds the clip path from [bounds]; touches count only inside the view. */
    fun updatePath(view: View) {
        // Touch bounds use the view's own size from 0,0, independent of bounds.
        touchBounds.set(0, 0, view.width, view.height)
        clipPath.reset()
        if (shapeMode == 1) {
            // A circle of half the shorter side, centred in bounds. For example, 100x60 gives
            // radius 30 at (50,30).
            clipPath.addCircle(bounds.centerX(), bounds.centerY(), minOf(bounds.width(), bounds.height()) / 2, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(bounds, radius, Path.Direction.CW)
        }
    }

    fun drawBorder(canvas: Canvas) {
        // A width of 0 or less draws nothing.
        if (strokeWidth <= 0) return
        // The path is the outer edge, so half of a doubled stroke lies inside it.
        borderPaint.color = strokeColor
        borderPaint.strokeWidth = strokeWidth * 2f
        // save and restore keep the clip from outlasting the border, while the clip hides the
        // stroke's outer half.
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawPath(clipPath, borderPaint)
        canvas.restore()
    }

    /** Pressed and checked states change how the view looks, so it is drawn again. */
    fun updateDrawableState(view: View) {
        view.invalidate()
    }
}
