/*
 * Clears the host's pending result callback when an activity result arrives, then reports true to
 * the optional callback.
 */
package activity.result

import android.content.Context
import android.content.Intent
import ve.ActivityHost
import ve.ActivityResultListener

/**
 * Activity 返回结果后清除宿主的待处理回调并通知结果.
 */
class ActivityResultHandler(
    private val context: Context, private val callback: ((Boolean) -> Unit)?
) : ActivityResultListener {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (context as ActivityHost).pendingResultCallback = null
        callback?.invoke(true)
    }
}
