/*
 * Clips a constraint layout's drawing to a corner shape and paints a stroke and overlay over it,
 * with all shape and stroke state held in one CornerHelper. Each setter writes into the helper;
 * corner and circular setters also rebuild its path before invalidating, while stroke setters skip
 * the rebuild and only invalidate. Size changes rebuild the path too, and both drawing passes clip
 * the canvas first, draw normally, then paint the stroke and overlay on top.
 */
package com.norroro.design.widget.corner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet

import app.ui.tint.TintConstraintLayout

import shape.CornerHelper

open class CornerControllableConstraintLayout(context: Context, attrs: AttributeSet?) :
    TintConstraintLayout(context, attrs, 0, 0) {

    /**
     * Created before init runs, so onLoad can read the XML attributes into it; every getter and
     * setter below goes through this one instance.
     */
    var cornerHelper: CornerHelper<CornerControllableConstraintLayout> =
        CornerHelper(this)

    init {
        cornerHelper.onLoad(attrs, 0, 0)
    }

    fun getRadius(): Float {
        return cornerHelper.radius
    }

    fun setRadius(value: Float) {
        // Shape setters keep this order: store the value, rebuild the path from it, then
        // invalidate, so the next draw uses the new outline; without updatePath the old shape
        // would stay until the next size change.
        cornerHelper.radius = value
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    fun setTopLeftCircular(circular: Boolean) {
        cornerHelper.topLeftCircular = circular
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    fun getTopLeftRadius(): Float {
        return cornerHelper.topLeftRadius
    }

    fun setTopLeftRadius(value: Float) {
        cornerHelper.topLeftRadius = value
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    fun setTopRightCircular(circular: Boolean) {
        cornerHelper.topRightCircular = circular
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    fun getTopRightRadius(): Float {
        return cornerHelper.topRightRadius
    }

    fun setTopRightRadius(value: Float) {
        cornerHelper.topRightRadius = value
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    fun setBottomLeftCircular(circular: Boolean) {
        cornerHelper.bottomLeftCircular = circular
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    fun getBottomLeftRadius(): Float {
        return cornerHelper.bottomLeftRadius
    }

    fun setBottomLeftRadius(value: Float) {
        cornerHelper.bottomLeftRadius = value
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    fun setBottomRightCircular(circular: Boolean) {
        cornerHelper.bottomRightCircular = circular
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    fun getBottomRightRadius(): Float {
        return cornerHelper.bottomRightRadius
    }

    fun setBottomRightRadius(value: Float) {
        cornerHelper.bottomRightRadius = value
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    fun setCircular(circular: Boolean) {
        cornerHelper.circular = circular
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    fun setStrokeWidth(value: Float) {
        // Stroke changes skip updatePath and only request a redraw.
        cornerHelper.strokeWidth = value
        cornerHelper.view.invalidate()
    }

    fun setStrokeColor(value: ColorStateList?) {
        cornerHelper.strokeColor = value
        cornerHelper.view.invalidate()
    }

    fun setStrokeColor(color: Int) {
        // A plain color is wrapped as a single-state ColorStateList, so both overloads store the
        // same type.
        cornerHelper.strokeColor = ColorStateList.valueOf(color)
        cornerHelper.view.invalidate()
    }

    fun getStrokeColor(): ColorStateList? {
        return cornerHelper.strokeColor
    }

    fun getStrokeWidth(): Float {
        return cornerHelper.strokeWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The path depends on the view's size, so it is rebuilt after every resize, including the
        // first layout.
        super.onSizeChanged(w, h, oldw, oldh)
        cornerHelper.updatePath()
        cornerHelper.view.invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clipping before super.dispatchDraw keeps children inside the shape; stroke and overlay
        // come after, so they are painted over the children.
        cornerHelper.clipCanvas(canvas)
        super.dispatchDraw(canvas)
        cornerHelper.drawStroke(canvas)
        cornerHelper.drawOverlay(canvas)
    }

    override fun draw(canvas: Canvas?) {
        // Nothing is drawn without a canvas, since every helper call here takes a non-null one.
        if (canvas == null) return

        // Same clip, draw, stroke and overlay order as dispatchDraw, applied to the view's own
        // drawing, which includes its background.
        cornerHelper.clipCanvas(canvas)
        super.draw(canvas)
        cornerHelper.drawStroke(canvas)
        cornerHelper.drawOverlay(canvas)
    }
}
