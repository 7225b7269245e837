/*
 * Base for the hybrid drawables. It renders the document into a vector picture plus a bitmap copy,
 * shows the bitmap below 5x zoom and the vector picture from 5x on, and keeps a separate text
 * picture. Text is re-recorded with a minimum font size that depends on zoom. Subclasses change
 * content by calling recordPicture, which also refreshes matrix, then paint bitmapDrawable.bitmap,
 * call renderText, and re-apply the scale. When loadState.isReady the bitmap is opaque RGB_565 on
 * black; otherwise it is transparent ARGB_8888.
 */
package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.PictureDrawable
import android.text.TextUtils
import app.util2.ViewUtils
import report.ErrorReporter
import app.model.Svg.PaintedElement
import app.state.RenderOptions
import app.state.SvgDocument
import app.svg.render.SvgTextState

/**
 * Renders the document as a mixture of bitmap and vector.
 */
abstract class PictureSvgDrawable(
    context: Context,
    svgDocument: SvgDocument,
    options: RenderOptions,
) : SvgDrawableBase(context, svgDocument) {

    lateinit var pictureDrawable: PictureDrawable

    lateinit var bitmapDrawable: BitmapDrawable

    lateinit var textState: SvgTextState

    init {
        picture = svgDocument.svg.render(options, matrix)
        pictureDrawable = PictureDrawable(picture)
        @Suppress("LeakingThis")
        pictureDrawable.setBounds(0, 0, picture.width, picture.height)

        // createBitmap rejects non-positive sizes, so they are reported and raised to 1.
        var width = picture.width
        var height = picture.height

        if (width <= 0 || height <= 0) {
            ErrorReporter.report(svgDocument.documentId, "updateBitmapWithPicture")
        }

        if (width <= 0) width = 1
        if (height <= 0) height = 1

        // RGB_565 has no alpha, so the ready bitmap is filled with black before the picture is
        // drawn.
        val bitmap = if (svgDocument.svg.loadState.isReady) {
            Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        } else {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap)

        if (svgDocument.svg.loadState.isReady) {
            canvas.drawColor(Color.BLACK)
        }

        // The picture is stretched into the clamped bitmap rectangle, which is 1:1 unless a side
        // was raised from 0.
        canvas.drawPicture(picture, Rect(0, 0, width, height))
        bitmapDrawable = BitmapDrawable(context.resources, bitmap).also {
            // Bounds use the unclamped picture size, so a zero-size picture keeps empty bounds.
            it.setBounds(0, 0, picture.width, picture.height)
        }
        currentDrawable = bitmapDrawable

        // Captured after render; renderText divides by the X scale in these values.
        matrix.getValues(matrixValues)

        textState = SvgTextState(svgDocument).also {
            it.pictureWidth = picture.width
            it.pictureHeight = picture.height
            it.matrix = matrix
            it.matrixValues = matrixValues
        }

        renderText()
    }

    override fun getIntrinsicHeight() = picture.height

    override fun getIntrinsicWidth() = picture.width

    /**
     * Returns true only when the shown drawable switches. Text is re-recorded when the integer
     * part of scale differs from intScale: with intScale 1, scale 2.5 gives 2 and re-renders,
     * while 1.9 does not.
     */
    override fun updateScale(scale: Float): Boolean {
        this.scale = scale
        var result = false
        // The vector picture is shown from 5x zoom on, the bitmap below that.
        if (scale >= 5.0f) {
            if (currentDrawable != pictureDrawable) {
                currentDrawable = pictureDrawable
                result = true
            }
        } else {
            if (currentDrawable != bitmapDrawable) {
                currentDrawable = bitmapDrawable
                result = true
            }
        }

        if (intScale != scale.toInt()) {
            renderText()
        }

        return result
    }

    /**
     * The element list is ignored. The whole bitmap is repainted from the freshly recorded picture
     * at the picture's own size.
     */
    override fun redraw(elements: List<PaintedElement>) {
        recordPicture()
        val bitmap = bitmapDrawable.bitmap
        val canvas = Canvas(bitmap)
        if (svgDocument.svg.loadState.isReady) {
            canvas.drawColor(Color.BLACK)
        }
        canvas.drawPicture(picture, Rect(0, 0, picture.width, picture.height))
        renderText()
        updateScale(scale)
    }

    open fun renderText() {
        val textState = textState
        var scale = scale
        val canvas = textState.picture.beginRecording(textState.pictureWidth, textState.pictureHeight)
        canvas.matrix = textState.matrix

        // Clamping to 1 keeps the minimum size fixed when zoomed out.
        if (scale < 1) {
            scale = 1f
        }
        // Text smaller than this on screen is skipped.
        var minSize = ViewUtils.getDensity() / scale * 3f / textState.matrixValues[Matrix.MSCALE_X]
        if (scale > 20) {
            minSize = 0.2f
        }

        val classifiedPathsSize = svgDocument.svg.classifiedPaths.size()

        for (i in 0 until classifiedPathsSize) {
            val classifiedPathsKey = svgDocument.svg.classifiedPaths.keyAt(i)
            for (element in svgDocument.svg.classifiedPaths.get(classifiedPathsKey)) {
                // Rectangles, zero-width, unplaced and empty labels, and fonts that are
                // non-positive or below minSize are all skipped.
                if (element.isRectangle ||
                    element.textWidth() <= 0f ||
                    element.position() == null ||
                    TextUtils.isEmpty(element.text) ||
                    element.fontSize() <= 0f ||
                    element.fontSize() < minSize
                ) {
                    continue
                }
                var x = element.position().x
                var y = element.position().y
                var textSize = element.fontSize()

                // Mode 3 shifts by half the font size. Mode 4 divides by 1.5, caps at 24, then
                // shifts by the result: 45 → 30 → 24, moving x and y by 24. Other modes leave the
                // label unchanged.
                when (svgDocument.svg.loadState.labelMode) {
                    3 -> {
                        x += textSize / 2
                        y += textSize / 2
                    }

                    4 -> {
                        textSize /= 1.5f
                        if (textSize > 24f) {
                            textSize = 24f
                        }
                        x += textSize
                        y += textSize
                    }
                }

                if (textSize < 1f) {
                    textSize = 1f
                }
                textState.textPaint.textSize = textSize
                // ascent is negative, so with ascent −10 and descent 3 the baseline is y + 3.5,
                // centring the glyphs on y.
                val baseline = y -
                        (textState.textPaint.descent() + textState.textPaint.ascent()) / 2
                canvas.drawText(element.text, x, baseline, textState.textPaint)
            }
        }
        textState.picture.endRecording()
        textState.pictureDrawable.setBounds(0, 0, textState.picture.width, textState.picture.height)
    }

    /**
     * The local picture is pictureDrawable's own Picture, re-recorded in place at its existing
     * size. matrix is replaced by the one drawTo returns, which the bitmap painters then use.
     */
    open fun recordPicture() {
        val picture = pictureDrawable.picture
        val canvas = picture.beginRecording(picture.width, picture.height)
        if (svgDocument.svg.loadState.isReady) {
            canvas.drawColor(Color.BLACK)
        }
        matrix = svgDocument.drawTo(canvas)
        picture.endRecording()
    }
}
