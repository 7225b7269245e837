/*
 * Pairs a view type code with the data a list row shows.
 */
package ui.feed

data class ListItem(
	val type: Int, var data: Any?
)
