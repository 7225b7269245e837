/*
 * Draws a two-layer rounded bar in onDraw. Only progressRatio decides the fill; progress and
 * maxProgress are not read here.
 */
package com.calvofen.by.number.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * The paint loading bar: a rounded track filled to [progressRatio] in the accent colour. Its
 * owner sets [progress], [maxProgress] and the ratio, then invalidates it.
 */
class ProgressColorProgressbar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var progress = 0
    var maxProgress = 100
    var progressRatio = 0f

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.color_card) }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.color_accent) }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // A radius of half the height makes both ends fully round.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // The ratio is clamped, so 1.5 fills the whole track and a negative value draws a
        // zero-width bar. For example, a width of 200 with a ratio of 0.25 puts the right edge at
        // 50.
        rect.right = width * progressRatio.coerceIn(0f, 1f)
        canvas.drawRoundRect(rect, radius, radius, barPaint)
    }
}
