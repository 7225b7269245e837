/*
 * Holds the state shared by the SVG drawables: the rendered picture, the drawable currently shown,
 * the document-to-picture matrix and its values, the zoom scale, a shared paint and a lazily built
 * picture renderer. Subclasses must assign picture and currentDrawable during construction, before
 * draw or renderer is used. Opacity is always reported as translucent, and alpha and colour-filter
 * requests are ignored.
 */
package app.svg

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.model.Svg.PaintedElement
import app.state.SvgDocument
import app.svg.render.PictureRenderer

abstract class SvgDrawableBase(
    val context: Context,
    val svgDocument: SvgDocument,
) : Drawable() {
    lateinit var picture: Picture

    lateinit var currentDrawable: Drawable

    var matrix = Matrix()

    var matrixValues = FloatArray(9)

    var scale = 1f

    var intScale = 1

    /**
     * Flags 0 means no anti-aliasing or other paint flags.
     */
    var paint = Paint(0)

    /**
     * Copies the picture size and the Matrix object held at first access; later reassignments of
     * matrix are not seen.
     */
    val renderer by lazy {
        PictureRenderer(svgDocument).apply {
            pictureWidth = this@SvgDrawableBase.picture.width
            pictureHeight = this@SvgDrawableBase.picture.height
            matrix = this@SvgDrawableBase.matrix
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * The implementations return true only when the shown drawable changes.
     */
    abstract fun updateScale(scale: Float): Boolean

    abstract fun redraw(elements: List<PaintedElement>)

    abstract fun fillPath(touchedColor: Int, touchedElement: PaintedElement)
}
