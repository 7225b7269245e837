/*
 * Holds the category works of one theme; loadThemeCategories fills them in the background through
 * getCategoryWithTheme.
 */
package viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodel3.AppViewModel
import com.calvofen.by.number.data.model.CategoryWorkResource

class ThemeViewModel(application: Application) : AppViewModel(application) {


    /**
     * Public and mutable so getCategoryWithTheme can post into it; views should observe
     * categoryWorks.
     */
    val mutableCategoryWorks = MutableLiveData<List<CategoryWorkResource>>()
    val categoryWorks: LiveData<List<CategoryWorkResource>> = mutableCategoryWorks

    /** Starts loading the theme's categories into categoryWorks. */
    fun loadThemeCategories(themeId: String) {
        // The job is cancelled when the ViewModel is cleared.
        viewModelScope.launch { getCategoryWithTheme(themeId, this@ThemeViewModel) }
    }
}
