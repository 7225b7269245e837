package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Kept from shrinking so the JSON keys still bind. Fields read the snake_case keys given in
 * JsonKey; thumbGif and finishedImg default to null when absent, and onlineTime and belong_to stay
 * reassignable after parsing.
 */
@Keep
data class PaintItemResource(
        @JsonKey("item_id")
        val itemId: String,
        @JsonKey("res_type")
        val resType: Int,
        @JsonKey("tag")
        val tag: Int,
        @JsonKey("lock_flag")
        val lockFlag: Int,
        @JsonKey("res_version")
        val resVersion: Int,
        @JsonKey("data_source")
        val dataSource: Int,
        @JsonKey("thumb_img")
        val thumbImg: String,
        @JsonKey("thumb_gif")
        val thumbGif: String? = null,
        val url: String,
        @JsonKey("finished_img")
        val finishedImg: String? = null,
        @JsonKey("ori_layout")
        val oriLayout: Int,
        @JsonKey("unit_price")
        val unitPrice: Int,
        @JsonKey("online_time")
        var onlineTime: Long,
        @JsonKey("belong_to")
        var belong_to : String
)
