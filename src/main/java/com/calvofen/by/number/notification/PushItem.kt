/*
 * Notification payload read from JSON, with push_id mapped to pushId. Both category and
 * paintResource are optional, and PushActivity uses category first, ignoring paintResource when
 * both are present.
 */
package com.calvofen.by.number.notification

import androidx.annotation.Keep
import com.calvofen.by.number.data.model.CategoryWorkResource
import com.calvofen.by.number.data.model.PaintWorkItem
import com.google.gson.annotations.SerializedName

@Keep
data class PushItem(
    @SerializedName("push_id") var pushId: String,
    var title: String,
    var content: String,
    var time: Long,
    var ongoing: Boolean = false,
    var hasRandomLargePicture: Boolean = false,
    var category: CategoryWorkResource? = null,
    var paintResource: PaintWorkItem? = null,
)
