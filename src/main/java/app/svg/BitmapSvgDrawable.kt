/*
 * Puts a bitmap decoded for the document under everything the parent draws. It paints changed
 * paths into the parent bitmap with CLEAR mode, erasing those pixels so the static bitmap beneath
 * shows through. The transfer mode is set on the shared paint for each call and reset to null once
 * those paths are drawn.
 */
package app.svg

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import utils.BitmapUtils
import app.model.Svg.PaintedElement
import app.model.Svg.PathElement
import app.state.RenderOptions
import app.state.SvgDocument

class BitmapSvgDrawable(
    context: Context,
    svgDocument: SvgDocument,
    options: RenderOptions,
) : BasicSvgDrawable(context, svgDocument, options) {

    /**
     * The parent init has already assigned picture, so the decoded bitmap is stretched to the
     * document picture's size.
     */
    val staticBitmapDrawable = BitmapDrawable(
        context.resources,
        BitmapUtils.decodeBitmap(svgDocument.documentId, 0, 0)
    ).also {
        it.setBounds(0, 0, picture.width, picture.height)
    }

    override fun draw(canvas: Canvas) {
        staticBitmapDrawable.draw(canvas)
        super.draw(canvas)
    }

    /**
     * Erases each PathElement in the list from the bitmap, skips other element types, then
     * rebuilds text and re-applies the current zoom.
     */
    override fun redraw(elements: List<PaintedElement>) {
        recordPicture()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        elements.forEach { element ->
            when (element) {
                is PathElement -> {
                    val bitmap = bitmapDrawable.bitmap
                    val canvas = Canvas(bitmap)
                    canvas.matrix = matrix
                    paint.color = element.fillColor
                    canvas.drawPath(element.path, paint)
                }
            }
        }
        paint.xfermode = null
        renderText()
        // Re-picks bitmap or vector for the stored scale and may re-record text again.
        updateScale(scale)
    }

    /**
     * Like the parent, but the touched path is cleared from the bitmap instead of painted over.
     */
    override fun fillPath(touchedColor: Int, touchedElement: PaintedElement) {
        if (touchedElement !is PathElement) {
            return
        }
        recordPicture()
        val bitmap = bitmapDrawable.bitmap
        val canvas = Canvas(bitmap)
        canvas.matrix = matrix
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        paint.color = touchedColor
        canvas.drawPath(touchedElement.path, paint)
        paint.xfermode = null
        renderText()
        renderer.render()
    }
}
