/*
 * Its single member sets the border colour as a colour int.
 */
package shape

/** A view drawn with rounded corners and a border by [RoundHelper]. */
interface RoundView {
    fun setStrokeColor(strokeColor: Int)
}
