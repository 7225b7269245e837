/*
 * Shrinks the text size until the text fits the width inside the padding, rerunning the fit on
 * each new text and width change and measuring with a copy of the view's paint.
 */
package com.norroro.design.widget

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class LiteFitTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    /**
     * Pixel size taken at construction; each fit starts from here, so text can grow back after an
     * earlier shrink.
     */
    var maxTextSize = textSize
    val minTextSize = 6f
    var measurePaint: Paint = TextPaint().apply {
        set(paint)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        fitTextToWidth(text.toString(), width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) {
            fitTextToWidth(text.toString(), w)
        }
    }

    // Shrinks the text size one pixel at a time until the text fits, but not below minTextSize.
    fun fitTextToWidth(text: String, availableWidth: Int) {
        // Width is zero before the first layout, so onSizeChanged fits the text again once a real
        // width exists.
        if (availableWidth <= 0) return

        val width = availableWidth - paddingLeft - paddingRight
        var targetSize = maxTextSize

        measurePaint.textSize = targetSize

        while (measurePaint.measureText(text) > width) {
            targetSize -= 1f

            if (targetSize <= minTextSize) {
                targetSize = minTextSize
                break
            }

            measurePaint.textSize = targetSize
        }

        val scaledDensity = context.resources.displayMetrics.scaledDensity
        // setTextSize takes sp, so 24px at scaledDensity 3 becomes 8sp, which the view scales back
        // to 24px.
        setTextSize(targetSize / scaledDensity)
    }
}
