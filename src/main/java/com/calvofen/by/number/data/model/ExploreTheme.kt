package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Wire keys come from the JsonKey names; title and description use their own property names. Kept
 * so reflection-based parsing still finds these fields after shrinking.
 */
@Keep
data class ExploreTheme(
    @JsonKey("theme_id") val themeId: String,
    val title: String,
    val description: String?,
    @JsonKey("module_type") val moduleType: Int,
    @JsonKey("thumb_img") val thumbImg: String?,
    @JsonKey("items") var items: List<PaintItemResource>? = null,
    @JsonKey("categories") var categories: List<CategoryResource>? = null,
    @JsonKey("multi_items") var multiItems: List<ResourceItemGroup>? = null
) : Serializable
