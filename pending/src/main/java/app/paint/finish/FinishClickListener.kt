package app.paint.finish

import android.view.View
import app.paint.service.PaintService
import app.paint.service.restartLocalRecord
import app.ui.actions.PaintPathActivityBase
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import coroutine.appScope
import kotlinx.coroutines.launch

/**
 * Buttons of the finish screen by [kind]: 0 is restart, shown for a finished picture opened from
 * My Work; its progress is cleared (unlock kept) and the picture opens on the paint screen again.
 */
internal class FinishClickListener(val activity: PaintFinishActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val item = activity.paintWorkItem
        appScope().launch {
            PaintService.restartLocalRecord(item.itemId) {
                PaintPathActivityBase.start(activity, item, "paint_finish", false)
                activity.finish()
            }
        }
    }
}
