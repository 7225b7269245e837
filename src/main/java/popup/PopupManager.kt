/*
 * Keeps the popup queue as process-wide state in a map keyed by window key. tryShow registers an
 * entry, then refuses if any registered entry is already showing. Otherwise it shows the entry
 * only if it is showable and no registered entry has a higher priority. showWindow marks the entry
 * showing and attaches a DismissListener before calling show2. On dismiss, the entry is removed,
 * and if reshowOnDismiss is set the highest-priority remaining entry is shown.
 */
package popup

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import util.ActivityUtils
import java.util.HashMap

/**
 * Single-display popup queue: one window shows at a time, and on dismiss the highest-priority
 * pending one is shown next if its canShow allows.
 */
object PopupManager {
    /**
     * The first WindowState registered under a key stays in the map; later ones with the same key
     * do not replace it.
     */
    val windows: HashMap<String, WindowState> = HashMap()

    var enabled = true
    /**
     * Returns null when empty. On ties, the first entry in HashMap iteration order wins, e.g. for
     * priorities 3, 5, 5 it is whichever 5 is met first.
     */
    fun getTopWindow(): WindowState? {
        var top: WindowState? = null
        val iterator: Iterator<WindowState> = windows.values.iterator()
        if (iterator.hasNext()) {
            top = iterator.next()
            var max = top.priority
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (max < next.priority) {
                    top = next
                    max = next.priority
                }
            }
        }
        return top
    }

    fun showWindow(activity: Activity, manager: FragmentManager, windowState: WindowState): Boolean {
        if (!enabled) {
            return false
        }

        if ( !ActivityUtils.isAvailable(activity)) {
            return false
        }

        // An entry already marked showing is not shown twice.
        if (windowState.showing) {
            return false
        }
        try {
            windowState.showing = true
            // The listener is attached before show2, so a dismiss during or right after showing
            // still clears the entry.
            windowState.window.setOnDismissListener2(DismissListener(windowState, activity, manager))
            windowState.window.show2(activity, manager)
        } catch (e: Exception) {
            // A failed show clears showing, so the entry and the queue are not left blocked.
            windowState.showing = false
            return false
        }
        return true
    }

    fun tryShow(context: Context, windowState: WindowState): Boolean {
        val activity = ActivityUtils.getActivity(context) ?: return false
        if (activity !is FragmentActivity) {
            return false
        }

        val manager = activity.supportFragmentManager

        // Registration happens before the enabled check, so a disabled manager still queues the
        // window for later dismiss-driven shows.
        if (windows[windowState.key] == null) {
            windows[windowState.key] = windowState
        }

        if (!enabled) {
            return false
        }

        var hasShowing: WindowState? = null
        val iterator: Iterator<WindowState> = windows.values.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // The scan stops at the first entry that is flagged or whose window reports showing.
            // Only the showing flag of that entry blocks the new window.
            if (next.showing || next.window.isShowing()) {
                hasShowing = next
                break
            }
        }

        if (hasShowing != null && hasShowing.showing) {
            return false
        }

        val wP: Int = windowState.priority
        var showResult = false
        val topWindow: WindowState? = getTopWindow()
        // The window is already in the map, so the top priority is at least wP; this passes only
        // when wP equals the maximum, e.g. a new 3 with a pending 5 stays queued.
        if (topWindow != null && wP >= topWindow.priority && windowState.canShow) {
            showResult = showWindow(activity, manager, windowState)
        }
        return showResult
    }

    class DismissListener(
        private val windowState: WindowState,
        private val activity: Activity,
        private val manager: FragmentManager
    ) : OnDismissListener {
        override fun onDismiss() {
            windowState.showing = false
            // Removing the entry first keeps getTopWindow from choosing the dismissed window
            // again.
            windows.remove(windowState.key)
            if (windowState.reshowOnDismiss) {
                if (!enabled) {
                    return
                }
                val topWindow = getTopWindow()
                if (topWindow != null && topWindow.canShow) {
                    showWindow(activity, manager, topWindow)
                }
            }
        }

    }
}
