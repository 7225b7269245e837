/*
 * Shows the consent form once consentInformation is set. It checks that a form is available, loads
 * it, and shows it only when the status is REQUIRED; failures are only logged.
 */
package ud

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import log.DebugLog

/**
 * Holds the consent state MainActivity asks for after the splash, and shows the consent form
 * when the answer says one is required.
 */
object ConsentHelper {

    var consentInformation: ConsentInformation? = null

    /** Success listener of the consent info update. */
    fun showFormIfRequired(activity: Activity) {
        // Before consentInformation is set, nothing happens.
        val information = consentInformation ?: return
        if (!information.isConsentFormAvailable) {
            return
        }
        UserMessagingPlatform.loadConsentForm(activity, { form ->
            if (information.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                form.show(activity) { error ->
                    DebugLog.debug(TAG, "consent form dismissed, error = ${error?.message}")
                }
            }
        }, { error ->
            DebugLog.debug(TAG, "consent form load failed: ${error.message}")
        })
    }

    private const val TAG = "ConsentHelper"
}
