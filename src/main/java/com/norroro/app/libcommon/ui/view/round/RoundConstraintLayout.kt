/*
 * Gives a ConstraintLayout rounded corners, an optional stroke, a checked state and a restricted
 * touch area, all kept in a RoundHelper. Shape setters change the helper, ask it to update its
 * path and invalidate. onSizeChanged feeds the new size into the helper's bounds first, so the
 * path follows the view's size. draw clips the whole view to the helper's clip path when
 * clipBackground is set, while dispatchDraw draws the children into a layer and then draws the
 * border over them.
 */
package com.norroro.app.libcommon.ui.view.round

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import shape.OnCheckedChangeListener
import shape.RoundHelper
import shape.RoundView

open class RoundConstraintLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0),
  RoundView,
  Checkable {
  private val roundHelper = RoundHelper()

  init {
    roundHelper.initAttrs(context, attrs)
  }

  /**
   * Reports only the first of the eight stored radius values.
   */
  open fun getRadius(): Float {
    return roundHelper.radius[0]
  }

  /**
   * @param radius 圆角大小
   */
  open fun setRadius(radius: Float) {
    // The same value fills all eight entries, so setRadius(12f) stores eight 12f values and a
    // later getRadius returns 12f.
    val innerRadius = floatArrayOf(
      radius, radius, radius, radius, radius, radius, radius, radius
    )
    roundHelper.radius = innerRadius
    roundHelper.updatePath(this)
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
    roundHelper.updatePath(this)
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
    // Calls that keep the same state are ignored, so the listener fires only on a real change,
    // after the drawable state has been refreshed.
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

  override fun dispatchDraw(canvas: Canvas) {
    // The layer bounded by the helper's bounds lets the border be drawn on top of the children,
    // and restore closes it.
    canvas.saveLayer(roundHelper.bounds, null, Canvas.ALL_SAVE_FLAG)
    super.dispatchDraw(canvas)
    roundHelper.drawBorder(canvas)
    canvas.restore()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    roundHelper.bounds.set(0f, 0f, w.toFloat(), h.toFloat())
    roundHelper.updatePath(this)
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    val action = event.action
    // A DOWN outside touchBounds returns false, so this view does not take the gesture and its
    // later events are not delivered here.
    if (action == MotionEvent.ACTION_DOWN) {
      if (!roundHelper.touchBounds.contains(event.x.toInt(), event.y.toInt())) {
        return false
      }
    }
    when (action) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
        refreshDrawableState()
      }
      // A cancelled gesture clears the pressed state before the drawable state is refreshed.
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
