/*
 * A Gson-mapped group of paint item resources whose id is read from the JSON field multi_item_id.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
data class ResourceItemGroup(
    @field:SerializedName("multi_item_id") val id: String,
    val items: List<PaintItemResource>,
) : Serializable
