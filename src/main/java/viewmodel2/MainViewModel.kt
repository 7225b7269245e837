/*
 * Builds the rows of two tabs from CategoryService and posts them to LiveData. refreshVipData
 * posts the VIP flag and then the Explore themes, and loadCategories posts the Categories rows.
 * Both suspend and use postValue, so they can run on any thread.
 */
package viewmodel2

import adapter.Theme
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.tabs.BannerItem
import app.paint.service.CategoryService
import app.paint.service.UserAssetManager
import viewmodel3.AppViewModel

/**
 * Data of the Explore and Categories tabs, both taken from the catalog's categories.
 */
class MainViewModel(application: Application) : AppViewModel(application) {

    private val mutableVipState = MutableLiveData<Boolean>()
    val vipState: LiveData<Boolean> = mutableVipState

    /** Explore's rows: one Theme per theme the catalog's categories belong to. */
    private val mutableItemsState = MutableLiveData<List<Any>>()
    val itemsState: LiveData<List<Any>> = mutableItemsState

    /** The Categories tab's rows: a banner row, then the categories. */
    private val mutableCategories = MutableLiveData<List<Any>>()
    val categories: LiveData<List<Any>> = mutableCategories

    /**
     * Posts the VIP state, then Explore's themes, in the order their first category comes in the
     * catalog; a theme's categories are those its screen lists too (getCategoriesByGroup).
     */
    suspend fun refreshVipData() {
        mutableVipState.postValue(UserAssetManager.getUserAsset().isInVip)
        // Empty theme ids are dropped, and distinct keeps first-seen order. For example, belongTo
        // a, empty, b, a gives [a, b].
        val themeIds = CategoryService.getAllCategories().map { it.belongTo }.filter { it.isNotEmpty() }.distinct()
        val themes = themeIds.map { themeId ->
            Theme(themeId, CategoryService.getCategoriesByGroup(themeId).map { CategoryService.convertCategory(it) })
        }
        // A theme with no categories gets no row.
        mutableItemsState.postValue(themes.filter { it.categories.isNotEmpty() })
    }

    /**
     * Posts the categories online at the given time, after one banner row of the categories that
     * have a banner (none when no category has one).
     */
    suspend fun loadCategories(time: Long) {
        val rows = ArrayList<Any>()
        val banners = CategoryService.getBannerCategories().map { CategoryService.convertCategory(it) }
        // All banner categories share one row, placed first in the list.
        if (banners.isNotEmpty()) {
            rows.add(BannerItem(banners))
        }
        // The categories online at time follow the banner row, converted the same way as the
        // banners.
        CategoryService.getCategories(time).mapTo(rows) { CategoryService.convertCategory(it) }
        mutableCategories.postValue(rows)
    }
}
