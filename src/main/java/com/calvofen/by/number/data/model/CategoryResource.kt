package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Kept serializable so it can be passed whole between screens or saved as state.
 */
@Keep
class CategoryResource(
    @field:b_2("category_id") val id: String,
    val title: String,
    @field:b_2("belong_to") val belongTo: String,
    @field:b_2("description") val description: String?,
    @field:b_2("thumb_img") val thumbImg: String,
    @field:b_2("banner_img") val bannerImg: String?,
    @field:b_2("is_sale") val isSale: Boolean,
    @field:b_2("resource_total") val resourceTotal: Int,
    @field:b_2("total_price") var salePrice: Int = 0,
    @field:b_2("data_source") val dataSource: Int,
    @field:b_2("online_time") var onlineTime: Long,
) : Serializable {
    /**
     * Prints only identity and sale fields, leaving out image links and text.
     */
    override fun toString(): String {
        return "CategoryResource(id='$id', title='$title', isSale=$isSale, resourceTotal=$resourceTotal)"
    }
}
