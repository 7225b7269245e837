/*
 * Counts started activities to tell when the app enters and leaves the foreground. The first start
 * marks the app foreground, stamps the session time and index, and posts a sticky start event. The
 * stop that brings the count to 0 reverses this and posts a sticky end. Every callback also posts
 * an ActivityStateEvent coded 0 for created through 5 for destroyed, and one shared instance is
 * registered through lifecycleCallbacks.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.session.AppVisibility
import app.session.SessionEvent
import lifecycle.ActivityStateEvent
import lifecycle.SessionObserver
import org.greenrobot.eventbus.EventBus
import tracker.TopActivityTracker

/**
 * Counts the started activities: the first start opens a session (its time is kept for the push
 * gate, its index for the ad strategy), the last stop closes it; each change is posted as a sticky
 * SessionEvent, and every lifecycle step of an activity as an ActivityStateEvent.
 */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        // Switching activities doesn't end a session, because the new one starts (count 2) before
        // the old one stops (count 1).
        if (started++ == 0) {
            AppVisibility.isForeground = true
            TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value = System.currentTimeMillis()
            SessionObserver.PREF_SESSION_INDEX.value = SessionObserver.PREF_SESSION_INDEX.value + 1
            EventBus.getDefault().postSticky(SessionEvent(SessionEvent.STATE_START))
        }
        post(activity, 1)
    }

    override fun onActivityStopped(activity: Activity) {
        // The count never drops below 0, so an unmatched stop posts no end.
        if (started > 0 && --started == 0) {
            AppVisibility.isForeground = false
            EventBus.getDefault().postSticky(SessionEvent(SessionEvent.STATE_END))
        }
        post(activity, 4)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = post(activity, 0)
    override fun onActivityResumed(activity: Activity) = post(activity, 2)
    override fun onActivityPaused(activity: Activity) = post(activity, 3)
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) = post(activity, 5)

    private fun post(activity: Activity, state: Int) = EventBus.getDefault().post(ActivityStateEvent(activity, state))

    companion object {
        val instance = ActivityTracker()

        val lifecycleCallbacks: Application.ActivityLifecycleCallbacks
            get() = instance
    }
}
