/*
 * Gives every ActivityLifecycleCallbacks method an empty body, so a subclass such as
 * AdjustLifecycleTracker overrides only the hooks it reacts to and can still be passed to
 * registerActivityLifecycleCallbacks.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

// No-op lifecycle callbacks; subclasses override only what they need.
open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks
{
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

}
