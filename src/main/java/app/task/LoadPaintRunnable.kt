package app.task

import androidx.databinding.ViewDataBinding
import app.ui.actions.PaintPathActivityBase
import app.ui.actions.ParseImageSuspend
import coroutine.appScope
import kotlinx.coroutines.launch

/**
 * The paint screen's loading step, mode 3 of app.tasks.ViewTaskRunnable (which stays out of the
 * build for the SDK internals its other modes use): drops the timed flag, then loads the picture
 * and shows it.
 */
class LoadPaintRunnable(private val activity: PaintPathActivityBase<*>, private val mode: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        activity.isTimed = false
        appScope().launch {
            ParseImageSuspend(activity as PaintPathActivityBase<ViewDataBinding>).invokeSuspend()
        }
    }
}
