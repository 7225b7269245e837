/*
 * Has the same JSON shape as ResourceItemGroup but holds PaintWorkItem entries; both classes are
 * Serializable.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
data class ResourceWorkItemGroup(
    @field:SerializedName("multi_item_id") val id: String,
    val items: List<PaintWorkItem>,
) : Serializable
