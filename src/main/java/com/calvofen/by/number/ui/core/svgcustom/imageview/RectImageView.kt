/*
 * Turns taps on a grid of rectangle cells into painting. A single tap brushes the cell under the
 * finger. A bomb tap paints every unfilled, paintable cell whose grid position lies in a circle
 * around the tapped cell. A bucket tap floods through the left, up, right and down neighbours that
 * share the tapped cell's regionId. Bomb and bucket call applyPaint per cell, then pass the whole
 * batch to updatePaths once. Hit tests use svg coordinates from mapPointsToSvg, while the raw view
 * x and y go to the paint calls.
 */
package com.calvofen.by.number.ui.core.svgcustom.imageview

import android.content.Context
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import log.DebugLog
import gesture.TapListener
import app.paint.PaintMode
import app.model.Svg
import app.model.Svg.PaintedElement
import app.model.Svg.RectElement
import app.util2.ViewUtils
import java.util.LinkedList

class RectImageView(context: Context, attrs: AttributeSet?) :
    PathImageView(context, attrs, 0), TapListener {
    init {
        // Registers this view so single taps reach onSingleTap.
        scaleAttacher.tapListener = this
    }

    override fun onSingleTap(view: View, x: Float, y: Float) {
        val xy: FloatArray = mapPointsToSvg(floatArrayOf(x, y))
        val fillX: Float = xy[0]
        val fillY: Float = xy[1]

        val region: Region = Region()
        var paint: Svg.PaintedElement? = null
        // Only currentPaths is searched, in order, and the first element whose fill region holds
        // the point wins; hitTestPath instead walks every layer of ElementGrid.
        for (el in currentPaths) {
            el.fillRegion(region)
            if (region.contains(fillX.toInt(), fillY.toInt())) {
                paint = el
                break
            }
        }
        if (paint == null) {
            return
        }
        // Taps on filled or unpaintable cells are ignored.
        if (paint.isPaintable && !paint.isFilled) paintWithBrush(x, y, paint)
    }

    override fun calculateClickMaxRadius(): Int {
        // Grows with the svg-to-view scale and shrinks as the user zooms in, then is truncated;
        // e.g. a 30 px base, scale 2 and zoom 4 give 30*2*3/4 = 45.
        var clickMaxRadius = (BASE_CLICK_RADIUS * getScaleFromSvgToView() * 3 / scaleAttacher.currentScale()).toInt()
        // Keeps the radius at least 1 when zoomed far in, so the click circle built in
        // findClosestPath has a nonzero size.
        if (clickMaxRadius < 1) clickMaxRadius = 1
        DebugLog.log("PaintImageView", "calculateClickMaxRadius:  clickMaxRadius = $clickMaxRadius")
        return clickMaxRadius
    }

    override fun onBombTap(x: Float, y: Float) {
        val dealElementStartTime: Long = System.currentTimeMillis()
        // Only a rectangle cell can start a bomb; other hits and misses do nothing.
        val element = hitTestPath(x, y) as? RectElement ?: return
        val paintedElements = ArrayList<PaintedElement>()
        val circlePath: Path = Path()
        circlePath.addCircle(
            element.getGridX().toFloat(),
            element.getGridY().toFloat(),
            BOMB_RADIUS.toFloat(),
            Path.Direction.CCW
        )
        val region: Region = Region()
        val clip: Region = Region()
        clip.set(
            element.getGridX() - BOMB_RADIUS,
            element.getGridY() - BOMB_RADIUS,
            element.getGridX() + BOMB_RADIUS,
            element.getGridY() + BOMB_RADIUS
        )
        region.setPath(circlePath, clip)
        // Scans the (2*BOMB_RADIUS+1)² square of cells around the tapped cell, 441 for a radius of
        // 10, and the circle region drops the corners: offset (10,10) lies about 14.1 cells away
        // and is skipped, while offset (0,0) is painted.
        for (i in -BOMB_RADIUS..BOMB_RADIUS) {
            for (j in -BOMB_RADIUS..BOMB_RADIUS) {
                val tempElement: Svg.PaintedElement =
                    ElementGrid.getElementAt(element.getGridX() + i, element.getGridY() + j)
                        ?: continue
                if (!tempElement.isFilled && tempElement.isPaintable) {
                    val paintedElement: RectElement = tempElement as RectElement
                    if (region.contains(paintedElement.getGridX(), paintedElement.getGridY())) {
                        applyPaint(x, y, tempElement, PaintMode.BOMB)
                        paintedElements.add(tempElement)
                    }
                }
            }
        }
        StringBuilder("paintWithBombMode, deal element cost = ")
            .append(System.currentTimeMillis() - dealElementStartTime)
        val updateDocumentStartTime: Long = System.currentTimeMillis()
        updatePaths(paintedElements)
        StringBuilder("paintWithBombMode,update document cost = ")
            .append(System.currentTimeMillis() - updateDocumentStartTime)
    }

    override fun onBucketTap(x: Float, y: Float) {
        val dealElementStartTime: Long = System.currentTimeMillis()
        val startElement = hitTestPath(x, y) ?: return
        val currentKey = startElement.regionId
        val paintedElements = ArrayList<PaintedElement>()
        val elementQueue: LinkedList<PaintedElement> = LinkedList<PaintedElement>()
        enqueueIfSameKey(elementQueue, paintedElements, currentKey, startElement, x, y)
        elementQueue.offer(startElement)
        while (!elementQueue.isEmpty()) {
            // Breadth-first flood with no visited set, so the only guard against queuing a cell
            // twice is the isFilled check in enqueueIfSameKey.
            val rectElement = elementQueue.poll() as? RectElement ?: continue
            enqueueIfSameKey(
                elementQueue,
                paintedElements,
                currentKey,
                ElementGrid.getElementAt(rectElement.getGridX() - 1, rectElement.getGridY()),
                x,
                y
            )
            enqueueIfSameKey(
                elementQueue,
                paintedElements,
                currentKey,
                ElementGrid.getElementAt(rectElement.getGridX(), rectElement.getGridY() - 1),
                x,
                y
            )
            enqueueIfSameKey(
                elementQueue,
                paintedElements,
                currentKey,
                ElementGrid.getElementAt(rectElement.getGridX() + 1, rectElement.getGridY()),
                x,
                y
            )
            enqueueIfSameKey(
                elementQueue,
                paintedElements,
                currentKey,
                ElementGrid.getElementAt(rectElement.getGridX(), rectElement.getGridY() + 1),
                x,
                y
            )
        }
        StringBuilder("paintWithBucketMode, deal element cost = ")
            .append(System.currentTimeMillis() - dealElementStartTime)
        val updateDocumentStartTime: Long = System.currentTimeMillis()
        updatePaths(paintedElements)
        StringBuilder("paintWithBucketMode,update document cost = ")
            .append(System.currentTimeMillis() - updateDocumentStartTime)
    }

    /**
     * A neighbour is queued, painted in BUCKET mode and recorded only when it is non-null, has the
     * same regionId, is not yet filled and is paintable.
     */
    fun enqueueIfSameKey(
        elementQueue: LinkedList<PaintedElement>,
        paintedElements: java.util.ArrayList<PaintedElement>,
        key: Int,
        element: PaintedElement?,
        x: Float,
        y: Float
    ) {
        if (element == null) {
            return
        }
        if (element.regionId != key) {
            return
        }
        if (element.isFilled || !element.isPaintable) {
            return
        }
        elementQueue.offer(element)
        applyPaint(x, y, element, PaintMode.BUCKET)
        paintedElements.add(element)
    }

    companion object {
        /**
         * Converted from dp to pixels once, when the companion is initialised.
         */
        val BASE_CLICK_RADIUS: Int = ViewUtils.dpToPx(10)
        /**
         * Counted in grid cells, since it offsets getGridX and getGridY.
         */
        val BOMB_RADIUS: Int = 10
    }
}
