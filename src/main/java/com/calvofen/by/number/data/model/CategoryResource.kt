/*
 * Describes one category, read by Gson from JSON keys such as category_id, thumb_img and
 * total_price, and Serializable so it can be passed whole; salePrice and onlineTime can still
 * change after parsing.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class CategoryResource(
    @field:SerializedName("category_id") val id: String,
    val title: String,
    @field:SerializedName("belong_to") val belongTo: String,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("thumb_img") val thumbImg: String,
    @field:SerializedName("banner_img") val bannerImg: String?,
    @field:SerializedName("is_sale") val isSale: Boolean,
    @field:SerializedName("resource_total") val resourceTotal: Int,
    @field:SerializedName("total_price") var salePrice: Int = 0,
    @field:SerializedName("data_source") val dataSource: Int,
    @field:SerializedName("online_time") var onlineTime: Long,
) : Serializable {
    /**
     * Includes only the id, title, sale flag and item count, and leaves out images, description
     * and price.
     */
    override fun toString(): String {
        return "CategoryResource(id='$id', title='$title', isSale=$isSale, resourceTotal=$resourceTotal)"
    }
}
