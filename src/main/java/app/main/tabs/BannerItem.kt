package app.main.tabs

import com.calvofen.by.number.data.model.CategoryWorkResource

/**
 * The Categories tab's top row: the categories that have a banner.
 */
data class BannerItem(val categories: List<CategoryWorkResource>)
