/*
 * Holds a price for one category id; salePrice defaults to zero and can change after parsing.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryRecord(@field:SerializedName("category_id") val id: String, var salePrice: Int = 0)
