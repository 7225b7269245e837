/*
 * Posts a PaintRecordChangeEvent on the default EventBus for a non-null record; a null record
 * posts nothing.
 */
package app.paint.finish

import org.greenrobot.eventbus.EventBus
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.event.PaintRecordChangeEvent

/**
 * 绘画记录更新后发送记录变化事件。
 */
internal object RecordChangeNotifier : Function1<PaintRecord?, Unit> {

    override fun invoke(record: PaintRecord?) {
        record?.let { EventBus.getDefault().post(PaintRecordChangeEvent(it)) }
    }
}
