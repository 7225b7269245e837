/*
 * Forwards each activity pause and resume to the Adjust SDK's session tracking.
 */
package app.core

import android.app.Activity
import com.adjust.sdk.Adjust

class AdjustLifecycleTracker : ActivityLifecycleAdapter() {
    override fun onActivityPaused(activity: Activity) {Adjust.onPause()}
    override fun onActivityResumed(activity: Activity) {Adjust.onResume()}
}
