package push

import android.content.Context
import app.paint.service.TimeUtils
import app.core.CoreApplication
import com.calvofen.by.number.data.model.CategoryResource
import com.calvofen.by.number.notification.PushItem
import com.calvofen.by.number.notification.receiver.NotificationScheduleReceiver
import kotlinx.coroutines.CoroutineScope
import presenter.ResourcePushPresenter
import presenter.TipPushPresenter
import app.paint.service.CategoryService
import tips.PushTips
import app.util2.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Runs as a coroutine block and fills pushItem with the first category that the TimeUtils.isSameDay check
 * accepts, or falls back to a random tip push.
 */
class CategoryPushCoroutine(
    val pushItem: PushItem,
    val receiver: NotificationScheduleReceiver
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val categories = CategoryService.getCategories(System.currentTimeMillis())
        // The category is picked by the Boolean from TimeUtils.isSameDay, given the current time, a day-only
        // formatter and the category's online date as "yyyy-MM-dd" text.
        val categoryResource: CategoryResource? = categories.firstOrNull { category ->
            val onlineTime = category.onlineTime
            val currentTimeMillis = System.currentTimeMillis()
            val date = Date(onlineTime)
            // The formatter uses the app locale from ViewUtils, so the formatted date text follows
            // that locale.
            val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
            TimeUtils.isSameDay(currentTimeMillis, format, format.format(date))
        }
        // No matching category: show a random tip push instead
        if (categoryResource == null) {
            val context: Context = CoreApplication.getAppContext()
            // random() throws if PushTips.items is empty.
            val tip = PushTips.items.random()
            val currentTimeMillis = System.currentTimeMillis()
            val title = context.getString(tip.titleResId)
            // A tip without iconResId gets empty content rather than null.
            val content = tip.iconResId?.let { context.getString(it) } ?: ""
            val item = PushItem("push_tip", title, content, currentTimeMillis)
            TipPushPresenter().show(item)
            return
        }
        // The category is converted before showing, so the presenter receives the converted form.
        pushItem.category = CategoryService.convertCategory(categoryResource)
        ResourcePushPresenter().show(pushItem)
    }
}
