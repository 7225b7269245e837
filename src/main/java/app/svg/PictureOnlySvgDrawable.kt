/*
 * Shows a bitmap snapshot below 2x zoom and the vector picture from 2x on. Rectangle elements are
 * recorded into a separate picture that is always drawn on top, and a text picture is drawn only
 * while the vector picture is shown. The constructor renders the picture, fills the bitmap through
 * drawTo, records rectangles and records the text once. Zooming never re-records text. Redraw and
 * fill requests only re-record the rectangle picture, so the bitmap and vector picture never
 * change after construction.
 */
package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.PictureDrawable
import report.ErrorReporter
import app.model.Svg.PaintedElement
import app.state.RenderOptions
import app.state.SvgDocument
import app.svg.render.SvgTextState

/**
 * Renders the document as a bitmap when zoomed out and as vector when zoomed in,
 * with rectangle elements drawn on a separate picture.
 */
class PictureOnlySvgDrawable(
    context: Context,
    svgDocument: SvgDocument,
    options: RenderOptions,
) : SvgDrawableBase(context, svgDocument) {

    lateinit var pictureDrawable: PictureDrawable
    lateinit var bitmapDrawable: BitmapDrawable
    lateinit var recordedPicture: Picture
    lateinit var recordedDrawable: PictureDrawable
    lateinit var textState: SvgTextState

    override fun getIntrinsicHeight() = picture.height

    override fun getIntrinsicWidth() = picture.width

    init {
        // The active flag is set only while render runs.
        svgDocument.svg.loadState.active = true
        picture = svgDocument.svg.render(options, matrix)
        svgDocument.svg.loadState.active = false
        pictureDrawable = PictureDrawable(picture)
        @Suppress("LeakingThis")
        pictureDrawable.setBounds(0, 0, picture.width, picture.height)

        var width = picture.width
        var height = picture.height

        // createBitmap rejects non-positive sizes, so these are reported and raised to 1; a 0×300
        // picture gives a 1×300 bitmap.
        if (width <= 0 || height <= 0) {
            ErrorReporter.report(svgDocument.documentId, "updateBitmapWithPicture")
        }

        if (width <= 0) width = 1
        if (height <= 0) height = 1

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bitmap is filled by the document's own drawTo, not by replaying the rendered
        // picture.
        svgDocument.drawTo(canvas)
        bitmapDrawable = BitmapDrawable(context.resources, bitmap).also {
            it.setBounds(0, 0, width, height)
        }
        // Starts on the bitmap, which is what updateScale picks for the initial scale of 1.
        currentDrawable = bitmapDrawable

        recordedPicture = Picture()
        recordedDrawable = PictureDrawable(recordedPicture)
        recordedDrawable.setBounds(0, 0, picture.width, picture.height)

        // Rectangles are recorded with the matrix as it stands after render.
        redrawPicture()

        textState = SvgTextState(svgDocument).also {
            it.pictureWidth = picture.width
            it.pictureHeight = picture.height
            it.pictureWidth = picture.width
            it.pictureHeight = picture.height
            it.matrix = matrix
            it.matrixValues = matrixValues
        }

        // Text is drawn at eight times its size on a canvas scaled down by the same factor.
        val defaultScale = 0.125f
        // bitmapScale is 8, the inverse of defaultScale.
        val bitmapScale = 1 / defaultScale

        val canvasText = textState.picture.beginRecording(textState.pictureWidth, textState.pictureHeight)
        canvasText.matrix = textState.matrix
        canvasText.scale(defaultScale, defaultScale)
        val classifiedPathsSize = svgDocument.svg.classifiedPaths.size()

        for (i in 0 until classifiedPathsSize) {
            val classifiedPathsKey = svgDocument.svg.classifiedPaths.keyAt(i)
            for (element in svgDocument.svg.classifiedPaths.get(classifiedPathsKey)) {
                if (element.isRectangle) {
                    continue
                }
                // After the 1/8 canvas scale, x lands at position.x minus textWidth/64; position.x
                // 10 and textWidth 16 give 80 − 2 = 78, shown at 9.75.
                val x = element.position().x * bitmapScale - element.textWidth() / bitmapScale
                textState.textPaint.textSize = element.fontSize() * bitmapScale
                // ascent is negative, so subtracting half of descent plus ascent centres the
                // glyphs vertically on position.y.
                val baseline = (element.position().y * bitmapScale -
                        (textState.textPaint.descent() + textState.textPaint.ascent()) / 2)
                canvasText.drawText(element.text, x, baseline, textState.textPaint)
            }
        }
        textState.picture.endRecording()
        textState.pictureDrawable.setBounds(0, 0, textState.picture.width, textState.picture.height)
    }

    /**
     * Layers go bottom to top: bitmap or vector, then renderer output, then text (vector mode
     * only), then rectangles. The renderer is built on first draw.
     */
    override fun draw(canvas: Canvas) {
        currentDrawable.draw(canvas)
        renderer.pictureDrawable.draw(canvas)
        if (currentDrawable == pictureDrawable) {
            textState.pictureDrawable.draw(canvas)
        }
        recordedDrawable.draw(canvas)
    }

    /**
     * Returns true only when the shown drawable switches. 1.5 → 3 switches to vector and returns
     * true; 3 → 4 returns false. The scale is stored either way.
     */
    override fun updateScale(scale: Float): Boolean {
        this.scale = scale
        if (scale >= 2.0f) {
            if (currentDrawable != pictureDrawable) {
                currentDrawable = pictureDrawable
            } else {
                return false
            }
        } else {
            if (currentDrawable != bitmapDrawable) {
                currentDrawable = bitmapDrawable
            } else {
                return false
            }
        }
        return true
    }

    /**
     * The list is ignored and the whole rectangle layer is re-recorded from current fill colours.
     */
    override fun redraw(elements: List<PaintedElement>) {
        redrawPicture()
    }

    /**
     * Touch arguments are ignored; the current fill colours are re-read for every rectangle.
     */
    override fun fillPath(touchedColor: Int, touchedElement: PaintedElement) {
        redrawPicture()
    }

    /**
     * Re-records into the same Picture that recordedDrawable holds, so draw shows the new
     * rectangles without a new drawable.
     */
    fun redrawPicture() {
        val pic = recordedDrawable.picture
        // Recorded at the document picture's size, the bounds it is shown in (a new picture has none).
        val canvas = pic.beginRecording(picture.width, picture.height)
        canvas.matrix = matrix

        val classifiedPathsSize = svgDocument.svg.classifiedPaths.size()

        for (i in 0 until classifiedPathsSize) {
            val classifiedPathsKey = svgDocument.svg.classifiedPaths.keyAt(i)
            for (element in svgDocument.svg.classifiedPaths.get(classifiedPathsKey)) {
                if (!element.isRectangle) {
                    continue
                }
                // Uses the shared base paint, changing its colour for later users.
                paint.color = element.fillColor
                canvas.drawRect(element.bounds.toRect(), paint)
            }
        }
        pic.endRecording()
    }
}
