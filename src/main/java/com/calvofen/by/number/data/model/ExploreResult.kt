/*
 * Gson reads this wrapper from JSON, taking the explore themes listed under the key themes.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExploreResult(
    @field:SerializedName("themes") val themes: List<ExploreTheme>
)
