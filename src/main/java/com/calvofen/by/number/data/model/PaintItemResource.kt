package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so the JSON keys still bind. Fields read the snake_case keys given in
 * SerializedName; thumbGif and finishedImg default to null when absent, and onlineTime and belong_to stay
 * reassignable after parsing.
 */
@Keep
data class PaintItemResource(
        @SerializedName("item_id")
        val itemId: String,
        @SerializedName("res_type")
        val resType: Int,
        @SerializedName("tag")
        val tag: Int,
        @SerializedName("lock_flag")
        val lockFlag: Int,
        @SerializedName("res_version")
        val resVersion: Int,
        @SerializedName("data_source")
        val dataSource: Int,
        @SerializedName("thumb_img")
        val thumbImg: String,
        @SerializedName("thumb_gif")
        val thumbGif: String? = null,
        val url: String,
        @SerializedName("finished_img")
        val finishedImg: String? = null,
        @SerializedName("ori_layout")
        val oriLayout: Int,
        @SerializedName("unit_price")
        val unitPrice: Int,
        @SerializedName("online_time")
        var onlineTime: Long,
        @SerializedName("belong_to")
        var belong_to : String
)
