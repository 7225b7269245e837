package app.svg

import app.model.Svg

/**
 * Orders regions top to bottom, then left to right, so the order they are painted and hinted in
 * does not follow the order of the file.
 */
class PathOrderComparator : Comparator<Svg.PaintedElement> {

    override fun compare(a: Svg.PaintedElement, b: Svg.PaintedElement): Int =
        compareValuesBy(a, b, { it.bounds.minY }, { it.bounds.minX })

    companion object {
        val instance = PathOrderComparator()
    }
}
