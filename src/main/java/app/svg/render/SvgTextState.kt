/*
 * Holds drawing state for text over an SVG document: a Picture sized from the document, a drawable
 * wrapping it, a transform matrix with a value buffer, and a black, centred TextPaint.
 */
package app.svg.render

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.text.TextPaint
import app.state.SvgDocument

class SvgTextState(
    val svg: SvgDocument
) {
    //原始Picture
    val picture = Picture()
    //原始Picture的Drawable
    val pictureDrawable = PictureDrawable(picture)
    //原始svg的宽度
    var pictureWidth: Int = svg.documentWidth.toInt()
    //原始svg的高度
    var pictureHeight: Int = svg.documentHeight.toInt()

    //变换矩阵
    var matrix: Matrix = Matrix()

    /**
     * Nine floats match the 3x3 layout that Matrix.getValues fills.
     */
    var matrixValues = FloatArray(9)

    //绘制文字
    var textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
    }
}
