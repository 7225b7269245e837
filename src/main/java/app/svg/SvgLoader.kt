package app.svg

import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import androidx.core.graphics.PathParser
import app.core.PaintFiles
import app.model.Svg
import app.state.SvgDocument
import com.calvofen.by.number.ui.core.svgcustom.imageview.ElementGrid
import org.json.JSONObject
import java.io.File

/**
 * Reads an item's drawing, its data1 file, into the document the paint and finish screens show.
 *
 * data1 is JSON: {"width": 300, "height": 300, "type": 1 for paths or 2 for pixel cells,
 * "regions": [{"id": "a", "fill": "#E53935", "path": "M0 0H100V100H0Z", "label": [50, 50, 30]},
 * {"id": "3_4", "fill": "#1E88E5", "cell": [3, 4]}, ...]}. A path is SVG path data filled
 * even-odd; a cell is one unit square of the view box. A region's number is the place of its fill
 * in data2. label (x, y, font size) is optional and defaults to the middle of the region.
 */
object SvgLoader {

    /**
     * Null when data1 is missing or is not a drawing. Every res version keeps data1 as plain JSON
     * in the item's folder; only data2 is encoded differently.
     */
    fun parse(id: String, resVersion: Int): SvgDocument? {
        val svg = load(id) ?: return null
        ElementGrid.instance.load(svg)
        return SvgDocument(id, svg)
    }

    /** The drawing alone, leaving the hit-test index of the picture on screen as it is. */
    fun load(id: String): Svg? {
        val file = File(PaintFiles.itemDir(PaintFiles.baseDir(), id), "data1")
        return try {
            read(JSONObject(file.readText()))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun read(json: JSONObject): Svg {
        val svg = Svg(json.getDouble("width").toFloat(), json.getDouble("height").toFloat())
        svg.config.type = json.optInt("type", 1)
        val regions = json.getJSONArray("regions")
        for (i in 0 until regions.length()) {
            val region = regions.getJSONObject(i)
            val id = region.getString("id")
            val color = Color.parseColor(region.getString("fill"))
            val cell = region.optJSONArray("cell")
            val element = if (cell != null) {
                Svg.RectElement(id, color, cell.getInt(0), cell.getInt(1))
            } else {
                pathElement(id, color, region)
            }
            // The bucket fills connected cells of one colour.
            element.regionId = color
            svg.add(element)
        }
        return svg
    }

    private fun pathElement(id: String, color: Int, region: JSONObject): Svg.PathElement {
        val path = PathParser.createPathFromPathData(region.getString("path"))
        path.fillType = Path.FillType.EVEN_ODD
        val rect = RectF()
        path.computeBounds(rect, true)
        val label = region.optJSONArray("label")
        val position = if (label != null) {
            PointF(label.getDouble(0).toFloat(), label.getDouble(1).toFloat())
        } else {
            PointF(rect.centerX(), rect.centerY())
        }
        val fontSize = label?.getDouble(2)?.toFloat() ?: (minOf(rect.width(), rect.height()) / 3f)
        val bounds = Svg.Box(rect.left, rect.top, rect.width(), rect.height())
        return Svg.PathElement(id, color, path, bounds, position, fontSize)
    }
}
