package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Top-level explore response; the themes list must be present.
 */
@Keep
data class ExploreResult(
    @field:b_2("themes") val themes: List<ExploreTheme>
)
