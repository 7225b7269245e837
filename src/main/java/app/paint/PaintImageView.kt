/*
 * Turns taps, long presses and pinch zoom on a rendered SVG into paint actions. The ScaleAttacher
 * owns the zoom matrix and sends gestures back to onViewTap, onViewLongPress and onScale. Those
 * handlers find elements through the subclass hooks hitTestPath and findClosestPath, fill them
 * through svgLayerDrawable, and report each step to the optional PaintListener. View coordinates
 * reach SVG space by undoing the zoom matrix and then the SVG fit matrix. Tap handling and the
 * scale helpers read svg and svgLayerDrawable, so setSVG must run first.
 */
package app.paint

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.gesture.ScaleListener
import log.DebugLog
import app.model.Svg.PaintedElement
import app.util2.ViewUtils
import app.zoom.ScaleAttacher
import app.zoom.ViewLongPressListener
import app.zoom.ViewTapListener
import kotlin.math.pow
import kotlin.math.sqrt

abstract class PaintImageView
    (context: Context, attributes: AttributeSet?, defStyleResId: Int) : SvgImageView(context, attributes, defStyleResId), ViewTapListener, ViewLongPressListener,
    ScaleListener
{
    companion object {
        /**
         * Computed once, when the class loads, as 10 dp in pixels; it is the base of the tap hit
         * radius.
         */
        private val CLICK_RADIUS_PX : Int = ViewUtils.dpToPx(10);
    }

    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)


    // Must stay declared above the init block, because init reads its scales and registers
    // listeners on it.
    val  scaleAttacher : ScaleAttacher = ScaleAttacher(this);
    var paintListener : PaintListener? = null;
    var currentBrushColor : Int = 0;

    val currentPaths : ArrayList<PaintedElement> = ArrayList();
    var lastPaths: ArrayList<PaintedElement> = ArrayList();

    // Chooses which branch onViewTap takes.
    var paintMode = PaintMode.NORMAL;

    // Cleared after the first tap inside the drawing in interaction mode 0, so that automatic zoom
    // happens only once.
    private var drawEnabled = true;
    private var lastScale = 1.0f;




    // Returns a copy, so callers cannot change the attacher's matrix.
    fun getDrawMatrix() : Matrix {
        return Matrix(scaleAttacher.drawMatrix)
    }



    // Inverts the SVG fit matrix and takes the length of its first column (scale x, skew y), which
    // gives the x scale even under rotation. For example, a fit matrix that scales by 2 inverts to
    // 0.5, so 0.5 is returned.
    fun getScaleFromSvgToView()  : Float{
        val matrix  = svg!!.matrixFor(pictureWidth, pictureHeight);
        val inverse = Matrix();
        matrix.invert(inverse);
        val values  = FloatArray(9);
        inverse.getValues(values);

        return sqrt( ( values[0].toDouble().pow(2.0) + values[3].toDouble().pow(2.0) )  ).toFloat()
    }


    // The radius is base px times svg scale times 3, divided by the zoom, truncated, with a floor
    // of 5. For example, 30 px, scale 0.5 and zoom 3 give 15; at zoom 10 the result is 4.5, which
    // truncates to 4 and is raised to 5.
    open fun calculateClickMaxRadius(): Int {
        val scale = getScaleFromSvgToView();
        var clickRadius = ((CLICK_RADIUS_PX * scale) * 3 / scaleAttacher.currentScale()).toInt();

        if (clickRadius < 5) {
            clickRadius = 5;
        }
        DebugLog.log("PaintImageView" , "calculateClickMaxRadius:  clickMaxRadius = $clickRadius");

        return clickRadius;
    }



    // Fills the element with its own color, clears dirty and notifies the listener with the given
    // mode. It does not redraw; the caller batches the redraw.
    fun applyPaint(x: Float, y: Float,element: PaintedElement, mode: PaintMode) {

        element.setFill(element.color);
        element.dirty = false;

        if (paintListener != null) {
            paintListener!!.onPaintStart(x, y, element, mode);
        }
    }



    open fun onBombTap(x: Float, y: Float){

    };

    open fun onBucketTap(x: Float, y: Float){

    };

    // A null element is ignored. The element gets its own fill, the drawable paints it with
    // currentBrushColor, and the listener is always told the mode is NORMAL.
    fun paintWithBrush (x : Float, y : Float, element : PaintedElement?) {

        if (element == null) {
            return;
        }

        Integer.toHexString(currentBrushColor);


        // Paint only that one selected item
        element.setFill(element.color);

        svgLayerDrawable?.also {
            it.fillPath(currentBrushColor, element);
            invalidate();
        }

        if (paintListener != null) {
            paintListener?.onPaintStart(x, y, element, PaintMode.NORMAL)
        }
    }

    // Inverts the matrix and maps through it; the output holds two floats, so only one x,y pair
    // comes back.
    fun mapPointsInverse(values : FloatArray, matrix : Matrix) : FloatArray {
        val points = FloatArray(2);
        val inverseMatrix = Matrix();

        matrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(points, values);
        return points;
    }


    // The order matters: first undo the zoom (view to picture), then undo the fit matrix (picture
    // to SVG).
    fun mapPointsToSvg(values : FloatArray) : FloatArray {
        val matrix1 = Matrix();
        matrix1.set(scaleAttacher.drawMatrix);
        val points = mapPointsInverse(values, matrix1);
        val matrix2 = svg.matrixFor(pictureWidth, pictureHeight);
        val points2 = mapPointsInverse(points, matrix2);

        return points2;
    }




    fun updatePaths(paths: List<PaintedElement>) {
        svgLayerDrawable!!.redraw(paths);
        invalidate();
    }



    // Used for exact hits by magic wand and long press; the normal tap uses findClosestPath
    // instead.
    abstract fun hitTestPath(x: Float, y: Float): PaintedElement?;

    abstract fun findClosestPath(x: Float, y: Float): PaintedElement?


    /**
     * Sets the center point of the scale attacher.
     * @param centerPointF  Center point
     */
    open fun setCenterPointF(centerPointF: PointF) {
        scaleAttacher.setCenterPoint(centerPointF);
    }


    open fun setListener(paintListener: PaintListener) {
        this.paintListener = paintListener;
    }


    // Runs the one-time zoom check, then always calls onTap, then dispatches on paintMode.
    override fun onViewTap(view: View?, x: Float, y: Float) {

        // The first tap inside the drawing zooms in once
        if (svg.config.interactionMode == 0 && drawEnabled) {
            val dest = scaleAttacher.getDisplayRect();

            if(dest != null && dest.contains(x, y)) {
                drawEnabled = false;

                // Only zooms in, up to 3x; a view already at 3x or more stays as it is.
                if(scaleAttacher.currentScale() < 3f){
                    scaleAttacher.setScale(3f, x , y, true);
                }
            }
        }

        paintListener?.onTap(x, y);


        when (paintMode) {

            PaintMode.NORMAL -> paintWithBrush(x, y, findClosestPath(x, y))

            PaintMode.BOMB -> onBombTap(x, y)

            PaintMode.BUCKET -> onBucketTap(x, y)

            PaintMode.MAGIC_WAND -> {

                // Paints every element that shares the seed's color and is unfilled and paintable,
                // then redraws all of them in one batch.
                val seed = hitTestPath(x, y)
                if (seed != null) {
                    val targetPaths = svg.getElements(seed.color);
                    val matched = ArrayList<PaintedElement>();

                    for (p in targetPaths) {
                        if (!p.isFilled && p.isPaintable) {
                            matched.add(p);
                            applyPaint(x, y, p, PaintMode.MAGIC_WAND);
                        }
                    }

                    svgLayerDrawable!!.redraw(matched);
                    invalidate();
                }
            }
        }
    }

    override fun onViewLongPress(view: View, x: Float, y: Float) {
        // If nothing is hit, the long press does nothing.
        val target = hitTestPath(x, y) ?: return;

        if (paintListener != null) {
            paintListener?.onPathSelected(target, x, y)
        }
    }


    override fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
        // Ignores scaleFactor and reads the attacher's actual scale.
        lastScale = scaleAttacher.currentScale();

        paintListener?.onZoom(focusX, focusY, lastScale);
        svgLayerDrawable?.also{
            if(it.updateScale(lastScale)) {
                invalidate();
            }

            // Picture-backed drawables get a software layer; every other drawable gets a hardware
            // layer.
            if(it.currentDrawable is PictureDrawable){
                setLayerType(LAYER_TYPE_SOFTWARE, null)
            }else{
                setLayerType(LAYER_TYPE_HARDWARE, null)
            }
        }
    }


    // The public scale type goes to the attacher; init calls super directly to keep the ImageView
    // on MATRIX.
    override fun setScaleType(scaleType: ImageView.ScaleType) {
        scaleAttacher.setScaleType(scaleType);
    }


    /**
     * The scale attacher rejects MATRIX, so it is set on the ImageView directly.
     */
    init {
        super.setScaleType(ImageView.ScaleType.MATRIX)
        super.setLayerType(LAYER_TYPE_HARDWARE, null);

        val min: Float = scaleAttacher.minScale;
        val mid: Float = scaleAttacher.mediumScale;

        // Requires min < medium < 25. Only after these checks is maxScale fixed at 25.
        if (min >= mid) {
            throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. " +
                    "Call setMinimumZoom() with a more appropriate value")
        }

        if (mid >= 25.0f) { // Max zoom value
            throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. " +
                    "Call setMaximumZoom() with a more appropriate value")
        }

        scaleAttacher.maxScale = 25.0f;

        scaleAttacher.setOnViewTapListener(this);
        scaleAttacher.setScaleListener(this);
        scaleAttacher.setOnLongPressListener(this)

        // post delays the read of width and height until after construction, once layout has
        // usually given them real values; pivot and anchor both go to the view center.
        post {
            scaleAttacher.pivotX = width / 2f
            scaleAttacher.pivotY = height / 2f
            scaleAttacher.anchorX = width / 2f
            scaleAttacher.anchorY = height / 2f
        }
    }

}
