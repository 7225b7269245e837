/*
 * Holds the mutable view of one category under a fixed id, filled from a CategoryResource and a
 * CategoryRecord. Each update does nothing unless its id matches this one. Image paths pass
 * through CdnConfig.resolve, and a record's price always overwrites salePrice while a resource's
 * price does not.
 */
package com.calvofen.by.number.data.model

import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.Keep
import cdn.CdnConfig
import java.io.Serializable

@Keep
data class CategoryWorkResource(
    val id: String,
) : Serializable {
    var title: String = ""
    var description: String? = null
    var thumbImg: String = ""
    var bannerImg: String? = null
    var isSale: Boolean = false
    var resourceTotal = 0
    /**
     * -1 means no price has been set yet, so updateWithResource may still fill it in.
     */
    var salePrice = -1
    var onlineTime: Long = 0
    var belongTo: String = ""
    var mainThumbColor = Color.WHITE

    fun updateWithRecord(record: CategoryRecord) {
        if (!TextUtils.equals(id, record.id)) {
            return
        }
        salePrice = record.salePrice
    }

    fun updateWithResource(resource: CategoryResource) {
        if (!TextUtils.equals(id, resource.id)) {
            return
        }
        title = resource.title
        description = resource.description
        thumbImg = CdnConfig.resolve(resource.thumbImg)
        bannerImg = resource.bannerImg?.let { CdnConfig.resolve(it) }
        isSale = resource.isSale
        resourceTotal = resource.resourceTotal
        // A resource price is used only while no record price is set: record 50 then resource 30
        // keeps 50, and resource 30 then record 50 also ends at 50.
        if (salePrice < 0) {
            salePrice = resource.salePrice
        }
        onlineTime = resource.onlineTime
        belongTo = resource.belongTo
    }

    override fun toString(): String {
        return "CategoryWorkResource(id='$id',title='$title', salePrice=$salePrice)"
    }
}
