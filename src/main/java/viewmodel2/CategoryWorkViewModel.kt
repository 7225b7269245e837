/*
 * Loads one category's pictures on viewModelScope and converts each resource to a work. It wraps
 * each work as a list row and posts the rows to a single LiveData.
 */
package viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import kotlinx.coroutines.launch
import ui.feed.ListItem as PaintListItem
import viewmodel3.AppViewModel

/**
 * The pictures of one category, as rows of the paint list (newest first).
 */
class CategoryWorkViewModel(application: Application) : AppViewModel(application) {

    private val categoryWorks = MutableLiveData<List<PaintListItem>>()

    fun getCategoryWorks(categoryId: String): LiveData<List<PaintListItem>> = categoryWorks

    /**
     * Each picture with its local record; a wallpaper-shaped one (oriLayout 1) gets row type 2, as
     * in the daily list. A category with no pictures posts an empty list.
     */
    fun loadCategoryWorks(categoryId: String) {
        // Each load posts a whole new list, replacing the one observers last got.
        viewModelScope.launch {
            // A null result becomes an empty list, so observers still get a post.
            val resources = PaintResourceService.queryResourceWithCategory(categoryId).orEmpty()
            val works = resources.map { PaintService.convertResource(it) }
            // For example, a work with oriLayout 1 becomes a row of type 2, and any other value
            // gives type 1.
            categoryWorks.postValue(works.map { PaintListItem(if (it.oriLayout == 1) 2 else 1, it) })
        }
    }
}
