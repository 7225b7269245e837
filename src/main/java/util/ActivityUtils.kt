/*
 * Finds the activity behind a context and checks whether an activity can still be used.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup

object ActivityUtils {

    /** True while the activity can still show windows and ads: not finishing, not destroyed. */
    @JvmStatic
    fun isAvailable(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /** The activity behind a context, unwrapping ContextWrappers (themes, dialogs, views). */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        // Walks base contexts until it reaches an Activity. An application context or null yields
        // null, since the chain ends in a non-wrapper.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** The content frame of the context's activity, where overlays such as the splash are added. */
    @JvmStatic
    fun getRootView(context: Context?): ViewGroup? =
        getActivity(context)?.findViewById(android.R.id.content)
}
