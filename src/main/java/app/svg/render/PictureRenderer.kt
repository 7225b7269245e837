/*
 * Records the still-unfilled paintable elements of an SVG document into a Picture, drawing each
 * with one anti-aliased paint whose shader comes from ShaderPrefs. Callers set items and matrix
 * before render; each render replaces the previous recording and resizes pictureDrawable to the
 * picture.
 */
package app.svg.render

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import app.state.SvgDocument
import app.model.Svg
import paint.shader.ShaderPrefs

class PictureRenderer(val svg: SvgDocument) {
    val picture = Picture()
    val pictureDrawable = PictureDrawable(picture)
    /**
     * Document size is truncated to Int, e.g. 100.9 becomes 100.
     */
    var pictureWidth: Int = svg.documentWidth.toInt()
    var pictureHeight: Int = svg.documentHeight.toInt()
    var matrix: Matrix = Matrix()
    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
         shader = ShaderPrefs.getShader(svg)
    }
    var items: ArrayList<Svg.PaintedElement> = ArrayList()

    fun render() {
        val beginRecording = picture.beginRecording(pictureWidth, pictureHeight)
        beginRecording.setMatrix(matrix)
        for (element in items) {
            // Painted and unpaintable elements are skipped and leave no trace in the recording.
            if (element.isFilled || !element.isPaintable) {
                continue
            }
            if (element is Svg.PathElement) {
                beginRecording.drawPath(element.path, paint)
            } else {
                // Any element that is not a PathElement is drawn as its bounding rectangle.
                beginRecording.drawRect(element.bounds.toRectF(), paint)
            }
        }
        picture.endRecording()
        pictureDrawable.setBounds(0, 0, picture.width, picture.height)
    }
}
