package listener

import androidx.lifecycle.Observer
import com.calvofen.by.number.data.model.CategoryWorkResource
import com.calvofen.by.number.ui.content.ThemeActivity

/**
 * The theme screen's category observer (the observer role of app.main.tabs.CaptureCallback,
 * which stays out of the build): an empty emission leaves the shown categories as they are.
 */
class ThemeCategoriesObserver(private val activity: ThemeActivity) : Observer<List<CategoryWorkResource>?> {
    override fun onChanged(value: List<CategoryWorkResource>?) {
        if (value.isNullOrEmpty()) return
        // Cleared first so the list is replaced, not appended to.
        activity.categories.clear()
        activity.categories.addAll(value)
        activity.adapter.notifyDataSetChanged()
    }
}
