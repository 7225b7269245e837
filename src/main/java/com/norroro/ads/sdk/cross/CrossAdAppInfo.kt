/*
 * Holds one promoted app's data as parsed by Gson, where videos maps a resource id to a cache key
 * that CacheUtils resolves to a file.
 */
package com.norroro.ads.sdk.cross

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import utils.CacheUtils
import java.io.Serializable

/**
 * One app's CrossAdInfo data
 *
 */
@Keep
data class CrossAdAppInfo(
        @field:SerializedName("app_id") val appId: Int,
        val app: String,
        @field:SerializedName("bundle_id") val bundleId: String,
        val icon: String,
        val name: String,
        val description: String,
        val videos: Map<String, String>
) : Serializable {
    /**
     * Keeps only the entries whose cache file exists now; for example, two cached videos out of
     * three yield two pairs.
     */
    val availableResource: List<Pair<String, String>>
    get() = videos.filter { (_, value) -> CacheUtils.getCacheFile(value).exists() }
                    .toList()

    val isResourceValid: Boolean
    get() = videos.values.any { CacheUtils.getCacheFile(it).exists() }

    fun isValid(): Boolean {
        return !TextUtils.isEmpty(bundleId) && !videos.isNullOrEmpty()
    }
}
