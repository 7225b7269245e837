/*
 * CornerHelper reads the corner attributes once and rebuilds its clip path whenever the size
 * changes. Each draw is wrapped between a clip and a stroke.
 */
package com.norroro.design.widget.corner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import shape.CornerHelper

/** An image view cut to the corners of its corner attributes, as CornerControllableConstraintLayout. */
open class CornerControllableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    val cornerHelper: CornerHelper<CornerControllableImageView> = CornerHelper(this)

    init {
        cornerHelper.onLoad(attrs, 0, 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cornerHelper.updatePath()
    }

    override fun draw(canvas: Canvas) {
        // The clip comes before super.draw so the image is cut, and the stroke comes after it so
        // the border sits on top.
        cornerHelper.clipCanvas(canvas)
        super.draw(canvas)
        cornerHelper.drawStroke(canvas)
    }
}
