/*
 * Pairs an optional category with an optional painting; both default to null.
 */
package adapter

import com.calvofen.by.number.data.model.CategoryWorkResource
import com.calvofen.by.number.data.model.PaintWorkItem

data class Wallpaper(
    val category: CategoryWorkResource? = null,
    val resource: PaintWorkItem? = null
) {
}
