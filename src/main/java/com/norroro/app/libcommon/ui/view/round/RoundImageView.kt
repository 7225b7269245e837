/*
 * Gives an AppCompatImageView the same rounded clip, stroke, checked state and touch limit as the
 * layout variant, backed by a RoundHelper. Here the overridden invalidate asks the helper to
 * update its path, so the setters only change the helper and invalidate. The border is drawn in
 * onDraw over the image content, inside a layer bounded by the helper's bounds. draw clips the
 * whole view when clipBackground is set.
 */
package com.norroro.app.libcommon.ui.view.round

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import shape.OnCheckedChangeListener
import shape.RoundHelper
import shape.RoundView

open class RoundImageView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0),
  RoundView,
  Checkable {
  private val roundHelper = RoundHelper()

  init {
    roundHelper.initAttrs(context, attrs)
  }

  open fun getRadius(): Float {
    return roundHelper.radius[0]
  }

  /**
   * @param radius 圆角大小
   */
  open fun setRadius(radius: Float) {
    // Writes one value to all eight entries, and invalidate then updates the path; for example,
    // setRadius(8f) makes getRadius return 8f.
    val innerRadius = floatArrayOf(
      radius, radius, radius, radius, radius, radius, radius, radius
    )
    roundHelper.radius = innerRadius
    invalidate()
  }

  open fun getShapeMode(): Int {
    return roundHelper.shapeMode
  }

  /**
   * @param shape 圆角模式
   */
  open fun setShapeMode(shape: Int) {
    roundHelper.shapeMode = shape
    invalidate()
  }

  open fun getStrokeColor(): Int {
    return roundHelper.strokeColor
  }

  override fun setStrokeColor(strokeColor: Int) {
    roundHelper.strokeColor = strokeColor
    invalidate()
  }

  open fun getStrokeWidth(): Int {
    return roundHelper.strokeWidth
  }

  /**
   * @param strokeWidth 描边宽度
   */
  open fun setStrokeWidth(strokeWidth: Int) {
    roundHelper.strokeWidth = strokeWidth
    invalidate()
  }

  override fun isChecked(): Boolean {
    return roundHelper.isChecked
  }

  override fun setChecked(checked: Boolean) {
    // Only a real change refreshes the drawable state and then notifies the listener.
    if (roundHelper.isChecked != checked) {
      roundHelper.isChecked = checked
      refreshDrawableState()
      roundHelper.listener?.onCheckedChanged(this, roundHelper.isChecked)
    }
  }

  override fun toggle() {
    setChecked(!roundHelper.isChecked)
  }

  override fun draw(canvas: Canvas) {
    if (roundHelper.clipBackground) {
      canvas.save()
      canvas.clipPath(roundHelper.clipPath)
      super.draw(canvas)
      canvas.restore()
    } else {
      super.draw(canvas)
    }
  }

  override fun onDraw(canvas: Canvas) {
    // Drawing the border after super.onDraw keeps it over the image, and restore closes the layer.
    canvas.saveLayer(roundHelper.bounds, null, Canvas.ALL_SAVE_FLAG)
    super.onDraw(canvas)
    roundHelper.drawBorder(canvas)
    canvas.restore()
  }

  override fun invalidate() {
    // The super constructor may call this before the helper is assigned
    try {
      // Runs on every invalidate, so the radius, shape and stroke setters all update the path
      // without calling it themselves; any exception here is swallowed so that super.invalidate
      // still runs.
      roundHelper.updatePath(this)
    } catch (ignore: Exception) {
    }
    super.invalidate()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    roundHelper.bounds.set(0f, 0f, w.toFloat(), h.toFloat())
    roundHelper.updatePath(this)
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    val action = event.action
    // A DOWN outside touchBounds is refused, so the rest of that gesture skips this view.
    if (action == MotionEvent.ACTION_DOWN) {
      if (!roundHelper.touchBounds.contains(event.x.toInt(), event.y.toInt())) {
        return false
      }
    }
    when (action) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
        refreshDrawableState()
      }
      MotionEvent.ACTION_CANCEL -> {
        isPressed = false
        refreshDrawableState()
      }
    }
    return super.dispatchTouchEvent(event)
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    roundHelper.updateDrawableState(this)
  }

  fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
    roundHelper.listener = listener
  }

  open fun setClipBackground(clipBackground: Boolean) {
    roundHelper.clipBackground = clipBackground
    invalidate()
  }
}
