package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.session.SessionEvent
import org.greenrobot.eventbus.EventBus
import tracker.TopActivityTracker

/**
 * Counts the started activities: the first start opens a session (its time is kept for the push
 * gate), the last stop closes it; each change is posted as a sticky SessionEvent.
 */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) {
            TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value = System.currentTimeMillis()
            EventBus.getDefault().postSticky(SessionEvent(SessionEvent.STATE_START))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) {
            EventBus.getDefault().postSticky(SessionEvent(SessionEvent.STATE_END))
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        val instance = ActivityTracker()

        val lifecycleCallbacks: Application.ActivityLifecycleCallbacks
            get() = instance
    }
}
