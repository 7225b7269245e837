package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Wire keys come from the SerializedName names; title and description use their own property names. Kept
 * so reflection-based parsing still finds these fields after shrinking.
 */
@Keep
data class ExploreTheme(
    @SerializedName("theme_id") val themeId: String,
    val title: String,
    val description: String?,
    @SerializedName("module_type") val moduleType: Int,
    @SerializedName("thumb_img") val thumbImg: String?,
    @SerializedName("items") var items: List<PaintItemResource>? = null,
    @SerializedName("categories") var categories: List<CategoryResource>? = null,
    @SerializedName("multi_items") var multiItems: List<ResourceItemGroup>? = null
) : Serializable
