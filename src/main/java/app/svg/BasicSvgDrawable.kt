/*
 * Paints a touched path's new fill colour straight into the inherited bitmap, then re-records the
 * vector picture, the text and the renderer output. Drawing stacks the current bitmap or vector
 * layer, then the renderer picture, then text.
 */
package app.svg

import android.content.Context
import android.graphics.Canvas
import app.model.Svg.PaintedElement
import app.model.Svg.PathElement
import app.state.RenderOptions
import app.state.SvgDocument

/**
 * Renders the document as a mixture of bitmap and vector.
 */
open class BasicSvgDrawable(
    context: Context,
    svgDocument: SvgDocument,
    options: RenderOptions,
) : PictureSvgDrawable(context, svgDocument, options) {

    override fun draw(canvas: Canvas) {
        currentDrawable.draw(canvas)
        renderer.pictureDrawable.draw(canvas)
        textState.pictureDrawable.draw(canvas)
    }

    override fun fillPath(touchedColor: Int, touchedElement: PaintedElement) {
        if (touchedElement !is PathElement) {
            return
        }
        // Runs first because it refreshes matrix, which the bitmap canvas below needs.
        recordPicture()
        val bitmap = bitmapDrawable.bitmap
        val canvas = Canvas(bitmap)
        canvas.matrix = matrix
        paint.color = touchedColor
        canvas.drawPath(touchedElement.path, paint)
        renderText()
        renderer.render()
    }
}
