/*
 * Takes an optional PaintWorkItem. If one is given, it is attached to pushItem and shown at once.
 * Otherwise PaintPushCoroutine is launched in appScope to pick an item from the daily list.
 */
package push

import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.notification.PushItem
import com.calvofen.by.number.notification.receiver.NotificationScheduleReceiver
import kotlinx.coroutines.launch
import presenter.ResourcePushPresenter
import coroutine.appScope

class PaintResourceCallback(pushItem: PushItem, receiver: NotificationScheduleReceiver) : Function1<PaintWorkItem?, Unit> {
    private val pushItem = pushItem
    private val receiver = receiver;

    override fun invoke(paintWorkItem: PaintWorkItem?) {
        if (paintWorkItem != null) {
            pushItem.paintResource = paintWorkItem
            ResourcePushPresenter().show(pushItem)
        } else {
            appScope().launch(block = PaintPushCoroutine(pushItem))
        }
    }
}
