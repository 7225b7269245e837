package com.calvofen.by.number.ui.core.svgcustom.imageview

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.util.AttributeSet
import app.paint.PaintImageView
import svg.Regions
import app.model.Svg

open class PathImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : PaintImageView(context, attrs, defStyleAttr) {

    /**
     * To find the paint element at the location (x,y).
     * The point is mapped to svg coordinates and tested against the fill region of every element,
     * layer by layer.
     *
     * @return paint element or null, if nothing was found by specified coordinates
     */
    override fun hitTestPath(x: Float, y: Float): Svg.PaintedElement? {
        val pts: FloatArray = mapPointsToSvg(floatArrayOf(x, y))
        val fillX: Float = pts[0]
        val fillY: Float = pts[1]
        val region: Region = Region()
        // Layers are visited in the order of their keys in the layers map, and the first element
        // whose fill region holds the point wins, so an element in an earlier layer hides any
        // element below it.
        for (layerIndex in 0 until ElementGrid.instance.layers.size()) {
            val layerKey: Int = ElementGrid.instance.layers.keyAt(layerIndex)
            for (el in ElementGrid.getElements(layerKey)) {
                el.fillRegion(region)
                // The svg point is truncated toward zero, so a point at 3.9 is tested as pixel 3.
                if (region.contains(fillX.toInt(), fillY.toInt())) {
                    return el
                }
            }
        }
        return null
    }

    /**
     * Finds the unfilled element nearest to a tap: a direct hit wins at once, otherwise every
     * element whose region meets the click circle becomes a candidate and the candidates are
     * narrowed by a binary search on the radius.
     */
    override fun findClosestPath(x: Float, y: Float): Svg.PaintedElement? {
        val pts: FloatArray = mapPointsToSvg(floatArrayOf(x, y))
        val fillX: Float = pts[0]
        val fillY: Float = pts[1]
        val region: Region = Region()
        val clip: Region = Region()
        val radius: Int = calculateClickMaxRadius()
        val clickPath: Path = Path() // use the maximum possible radius
        clickPath.addCircle(fillX, fillY, radius.toFloat(), Path.Direction.CW)
        val ix: Int = fillX.toInt()
        val iy: Int = fillY.toInt()
        // The clip square bounds the circle, so the region below holds exactly the pixels of the
        // circle around the tap.
        clip.set(ix - radius, iy - radius, ix + radius, iy + radius)
        region.setPath(clickPath, clip)
        val closestPaths: MutableList<Svg.PaintedElement> = ArrayList<Svg.PaintedElement>()
        val tmpRegion: Region = Region()
        for (paint in currentPaths) {
            // Already filled elements are never candidates, so taps pass through them to unfilled
            // neighbours.
            if (paint.isFilled) continue

            // first try to get the whole region of the element
            if (!paint.fillRegion(tmpRegion)) {
                // test each quarter of the bounding rect
                val rect = paint.bounds.toRect()
                val clipRegion = Region()
                // top left
                val r = rect.left + rect.width() / 2
                val b = rect.top + rect.height() / 2
                clipRegion.setEmpty()
                clipRegion.set(rect.left, rect.top, r, b)
                paint.clipTo(tmpRegion, clipRegion)
                var contains = tmpRegion.contains(ix, iy)
                if (!contains) {
                    // top right
                    clipRegion.setEmpty()
                    clipRegion.set(r, rect.top, rect.right, b)
                    paint.clipTo(tmpRegion, clipRegion)
                    contains = tmpRegion.contains(ix, iy)
                    if (!contains) {
                        // bottom right
                        clipRegion.setEmpty()
                        clipRegion.set(r, b, rect.right, rect.bottom)
                        paint.clipTo(tmpRegion, clipRegion)
                        contains = tmpRegion.contains(ix, iy)
                        if (!contains) {
                            // bottom left
                            clipRegion.setEmpty()
                            clipRegion.set(rect.left, b, r, rect.bottom)
                            paint.clipTo(tmpRegion, clipRegion)
                            contains = tmpRegion.contains(ix, iy)
                        }
                    }
                }
                // A tap within 1 svg unit of the bounds still counts as a hit, and bounds with
                // left above right or top above bottom never match.
                if (!contains) {
                    // fall back to the bounding rect of the shape
                    val bounds = paint.bounds.toRectF()
                    val eps = 1f // just to compensate border pixels and take them into account
                    val inside = bounds.left <= bounds.right && bounds.top <= bounds.bottom &&
                        fillX >= bounds.left - eps && fillX <= bounds.right + eps &&
                        fillY >= bounds.top - eps && fillY <= bounds.bottom + eps
                    if (!inside) continue
                }
                // A direct hit discards every candidate gathered so far and ends the scan.
                closestPaths.clear()
                closestPaths.add(paint)
                break // stop further processing!
            } else {
                if (tmpRegion.contains(ix, iy)) {
                    closestPaths.clear()
                    closestPaths.add(paint)
                    break // stop further processing!
                } else {
                    val scratch: Region = Regions.scratch
                    scratch.setEmpty()
                    // do intersection to find closest element
                    if (scratch.op(tmpRegion, region, Region.Op.INTERSECT)) closestPaths.add(paint)
                }
            }
        }

        if (closestPaths.size == 0) return null

        // A single candidate needs no narrowing.
        if (closestPaths.size == 1 && !closestPaths[0].isFilled) {
            StringBuilder()
                .append("findPath only 1 (").append(fillX).append(", ")
                .append(fillY).append(')')
            return closestPaths[0]
        }

        // make the optimal choice of path
        val sb: StringBuilder = StringBuilder("findPath ")
        sb.append(closestPaths.size).append(" (").append(fillX).append(", ")
            .append(fillY).append(')')
        val clipRegion = Region()
        val circleRegion = Region()
        val scratch = Region()
        val tmpPaths = ArrayList<Svg.PaintedElement>()

        // init the radius range for selection
        var minRadius: Int = 0
        var maxRadius: Int = calculateClickMaxRadius()
        val tapBounds = Rect()

        // take as tapPath a circle instead of rect
        val circlePath: Path = Path()
        // Binary search on the radius: an empty ring raises the lower bound, a non-empty one
        // replaces the candidates and lowers the upper bound, so the loop ends once the range is
        // at most 1 wide or one candidate is left. With a maximum of 30, the first probe is 15.
        while (maxRadius - minRadius > 1 && closestPaths.size > 1) {
            val desiredRadius: Int = minRadius + (maxRadius - minRadius) / 2
            val tapX: Int = fillX.toInt()
            val tapY: Int = fillY.toInt()
            tapBounds.setEmpty()
            tapBounds.set(tapX - desiredRadius, tapY - desiredRadius, tapX + desiredRadius, tapY + desiredRadius)
            clipRegion.setEmpty()
            clipRegion.set(tapBounds)
            circlePath.reset()
            circlePath.addCircle(
                tapX.toFloat(), tapY.toFloat(), desiredRadius.toFloat(),
                Path.Direction.CW
            )
            circleRegion.set(tapBounds)
            circleRegion.setPath(circlePath, clipRegion) // circle

            // pick up just intersected paths by radius
            for (paint in closestPaths) { // use positive clip
                // The op below writes the intersection into scratch, so clipRegion stays the same
                // clip for every candidate in the pass.
                paint.clipTo(scratch, clipRegion)
                if (scratch.op(circleRegion, Region.Op.INTERSECT)) tmpPaths.add(paint)
            }

            // check if no paths near, then try a bigger radius
            if (tmpPaths.isEmpty()) {
                minRadius = desiredRadius + 1
                tmpPaths.clear()
                continue
            }
            maxRadius = desiredRadius - 1
            closestPaths.clear()
            closestPaths.addAll(tmpPaths) // now check paths with smaller radius
            tmpPaths.clear()
        }

        // When several candidates remain, the earliest one in currentPaths order wins.
        return if (closestPaths.isEmpty()) null else closestPaths[0]
    }
}
