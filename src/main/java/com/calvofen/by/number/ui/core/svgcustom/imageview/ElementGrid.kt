/*
 * load rebuilds both indexes from one Svg. The companion's static lookups read the shared
 * instance, so they always answer for the picture loaded last.
 */
package com.calvofen.by.number.ui.core.svgcustom.imageview

import android.util.SparseArray
import app.model.Svg

/**
 * Hit-test index of the picture last loaded: its regions by layer, the topmost first, and the
 * cells of a pixel picture by grid position.
 */
class ElementGrid {
    val layers = SparseArray<List<Svg.PaintedElement>>()
    private val cells = HashMap<Pair<Int, Int>, Svg.PaintedElement>()

    fun load(svg: Svg) {
        // Both indexes are cleared first, so no region of the previous picture remains.
        layers.clear()
        cells.clear()
        // One layer; later regions are drawn over earlier ones, so they are tested first.
        layers.put(0, svg.elements.reversed())
        for (element in svg.elements) {
            if (element is Svg.RectElement) {
                // If two rects share a grid position, the later one stays, since it is drawn on
                // top.
                cells[element.gridX to element.gridY] = element
            }
        }
    }

    companion object {
        val instance = ElementGrid()

        fun getElements(layer: Int): List<Svg.PaintedElement> = instance.layers.get(layer) ?: emptyList()

        fun getElementAt(gridX: Int, gridY: Int): Svg.PaintedElement? = instance.cells[gridX to gridY]
    }
}
