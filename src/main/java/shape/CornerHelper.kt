/*
 * Works out a view's rounded outline from its corner attributes and lets the view clip to it and
 * stroke it. The view calls onLoad once and updatePath whenever its size changes. It then calls
 * clipCanvas before its content and drawStroke after, and both use the path built by the last
 * updatePath.
 */
package shape

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import billing.AdRevenueUtils

/**
 * Rounded corners and border of a corner-controllable view: one radius for all corners, a corner's
 * own radius where it has one, "circular" corners of half the shorter side; read from the view's
 * corner attributes (AdRevenueUtils.cornerAttrs).
 */
class CornerHelper<V : View>(val view: V) {
    /**
     * Used by every corner that has neither its own radius nor a circular flag.
     */
    var radius = 0f
    /** A corner's own radius; below 0 it takes [radius]. */
    var topLeftRadius = -1f
    var topRightRadius = -1f
    var bottomLeftRadius = -1f
    var bottomRightRadius = -1f
    var circular = false
    var topLeftCircular = false
    var topRightCircular = false
    var bottomLeftCircular = false
    var bottomRightCircular = false
    var strokeWidth = 0f
    var strokeColor: ColorStateList? = null

    private val path = Path()
    private val rect = RectF()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun onLoad(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Indexes follow AdRevenueUtils.cornerAttrs.
        val a = view.context.obtainStyledAttributes(attrs, AdRevenueUtils.cornerAttrs, defStyleAttr, defStyleRes)
        bottomLeftCircular = a.getBoolean(0, false)
        bottomLeftRadius = a.getDimension(1, -1f)
        bottomRightCircular = a.getBoolean(2, false)
        bottomRightRadius = a.getDimension(3, -1f)
        circular = a.getBoolean(4, false)
        radius = a.getDimension(5, 0f)
        strokeColor = a.getColorStateList(6)
        strokeWidth = a.getDimension(7, 0f)
        topLeftCircular = a.getBoolean(8, false)
        topLeftRadius = a.getDimension(9, -1f)
        topRightCircular = a.getBoolean(10, false)
        topRightRadius = a.getDimension(11, -1f)
        a.recycle()
        updatePath()
    }

    /**
     * Picks one corner's radius, never more than half the shorter side. For example, on 200x100
     * half is 50: circular gives 50, own 80 gives 50, and own -1 with radius 12 gives 12.
     */
    private fun cornerRadius(own: Float, ownCircular: Boolean): Float {
        val half = minOf(view.width, view.height) / 2f
        return when {
            circular || ownCircular -> half
            own >= 0f -> minOf(own, half)
            else -> minOf(radius, half)
        }
    }

    /** Rebuilds the outline from the view's size. */
    fun updatePath() {
        // The outline spans the whole view. Before layout the size is 0, so the rect is empty and
        // every radius is 0.
        rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
        val tl = cornerRadius(topLeftRadius, topLeftCircular)
        val tr = cornerRadius(topRightRadius, topRightCircular)
        val br = cornerRadius(bottomRightRadius, bottomRightCircular)
        val bl = cornerRadius(bottomLeftRadius, bottomLeftCircular)
        path.reset()
        path.addRoundRect(rect, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
    }

    fun clipCanvas(canvas: Canvas) {
        // An empty outline would clip away all content, so clipping waits until the view has a
        // size.
        if (rect.width() > 0f && rect.height() > 0f) canvas.clipPath(path)
    }

    fun drawStroke(canvas: Canvas) {
        // Without a colour or a positive width, no border is drawn.
        val colors = strokeColor ?: return
        if (strokeWidth <= 0f) return
        // The canvas is clipped to the outline, so half of a doubled stroke shows inside it.
        strokePaint.color = colors.getColorForState(view.drawableState, colors.defaultColor)
        strokePaint.strokeWidth = strokeWidth * 2f
        canvas.drawPath(path, strokePaint)
    }

    /** Nothing lies over the content: the app sets no overlay on these views. */
    fun drawOverlay(canvas: Canvas) {
    }
}
