/*
 * Holds one explore theme read from JSON, with snake_case keys mapped through SerializedName and
 * the rest by property name. currentItems returns exactly one of the three nullable lists, chosen
 * by moduleType, and gives null if that list is absent rather than falling back to another.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class ExploreWorkTheme(
    @SerializedName("theme_id") val themeId: String,
    val title: String,
    val description: String?,
    @SerializedName("module_type") val moduleType: Int,
    @SerializedName("thumb_img") val thumbImg: String?,
    @SerializedName("items") var items: List<PaintWorkItem>? = null,
    @SerializedName("categories") var categories: List<CategoryWorkResource>? = null,
    @SerializedName("multi_items") var multiItems: List<ResourceWorkItemGroup>? = null,
) : Serializable {

    // Module types 1 and 2 show categories, 3 shows item groups, any other type shows plain items.
    val currentItems: List<Any>?
        get() = when (moduleType) {
            1, 2 -> categories
            3 -> multiItems
            else -> items
        }
}
