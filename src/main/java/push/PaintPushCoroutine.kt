/*
 * A coroutine block that loads the daily path items, converts them and shows a resource push for
 * the first one that has no progress yet. A null or empty list, or one where every item has
 * already been started, shows nothing.
 */
package push

import com.calvofen.by.number.data.model.PaintItemResource
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.notification.PushItem
import kotlinx.coroutines.CoroutineScope
import presenter.ResourcePushPresenter
import app.paint.service.PaintResourceService
import app.paint.service.PaintService

class PaintPushCoroutine(val pushItem: PushItem) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val list = PaintResourceService.getDailyPathItems()
        if (list.isNullOrEmpty()) {
            return
        }
        val items = list.map { resource: PaintItemResource -> PaintService.convertResource(resource) }
        // First item that has not been started yet
        val paintWorkItem: PaintWorkItem? = items.firstOrNull { it.finishPercent <= 0.0f }
        if (paintWorkItem != null) {
            pushItem.paintResource = paintWorkItem
            ResourcePushPresenter().show(pushItem)
        }
    }
}
