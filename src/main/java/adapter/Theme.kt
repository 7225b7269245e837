/*
 * Groups a theme id with its categories to make one horizontal theme row.
 */
package adapter

import com.calvofen.by.number.data.model.CategoryWorkResource
import tap.color.happy.paint.by.number.drawing.puzzle.R

data class Theme(
    val themeId: String,
    val categories: List<CategoryWorkResource>
) {
    companion object {
        /**
         * Title resources for five known theme ids; ThemeAdapter2 shows an empty title for any id
         * missing here.
         */
        val themeTitleIds: Map<String, Int> = mapOf(
            "artist" to R.string.theme_artist,
            "collection" to R.string.theme_collection,
            "free" to R.string.theme_free,
            "festival" to R.string.theme_festival,
            "chinese" to R.string.theme_chinese
       )
    }
}
