/*
 * Receives two adapter positions on each step: the dragged row's and its target's.
 */
package dragdrop

/**
 * An adapter whose rows can be dragged to another place; DragItemTouchCallback calls it on each
 * step of a drag.
 */
interface ItemMoveListener {
    fun moveItem(fromPos: Int, toPos: Int)
}
