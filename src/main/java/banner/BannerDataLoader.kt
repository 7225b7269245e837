/*
 * Builds a banner list of at most two items, one random daily painting followed by one random
 * category, and hands it to the callback.
 */
package banner

import app.paint.service.CategoryService
import app.paint.service.PaintResourceService
import app.paint.service.PaintService

class BannerDataLoader(private val onResult: (res: List<BannerItem>) -> Unit) {
    suspend fun load() {
        val result = arrayListOf<BannerItem>()
        //load daily painting
        PaintResourceService.getDailyPathItems()?.let {
            // A null or empty daily list adds no daily banner.
            if (it.isNotEmpty()) {
                val item = it.random()
                val item2 = PaintService.convertResource(item)
                result.add(BannerItem(BannerType.DAILY_PAINT, item2))
            }
        }
        //load category
        val listCategory = CategoryService.getBannerCategories()
            .map { CategoryService.convertCategory(it) }
        val item = listCategory.randomOrNull()
        if (item != null) {
            result.add(BannerItem(BannerType.CATEGORY, item))
        }

        // Runs even when both sources came back empty, passing an empty list.
        onResult.invoke(result)
    }
}
