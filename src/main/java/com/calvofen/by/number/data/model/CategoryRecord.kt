package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the id carries a serialized name; salePrice falls back to zero when it is absent.
 */
@Keep
data class CategoryRecord(@field:b_2("category_id") val id: String, var salePrice: Int = 0)
