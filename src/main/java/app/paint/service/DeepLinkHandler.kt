/*
 * Accepts only view links whose scheme and host match, and for the /ads path logs an analytics
 * event with the seconds since first install. Deferred links arrive through a SharedPreferences
 * change listener. It wraps the stored string in an intent, runs the same checks, and then clears
 * the preferences.
 */
package app.paint.service

import app.analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import app.timesync.AppInstallState
import app.core.CoreApplication
import app.util2.ViewUtils

@SuppressLint("ApplySharedPref")
object DeepLinkHandler {

    @JvmStatic
    fun handleDeepLink(intent: Intent?) {
        // A null intent, a missing data URI, or a wrong scheme or host ends the call without any
        // effect.
        intent ?: return
        val uri = intent.data ?: return
        val scheme = uri.scheme
        val host = uri.host
        val path = uri.path
        if (!TextUtils.equals(scheme, "paint_dp")) {
            return
        }
        if (!TextUtils.equals(host, ViewUtils.getDeepLinkHost())) {
            return
        }

        if (path == "/ads") {
            // The interval uses integer division, so 90,500 ms since install is logged as 90.
            val installInterval = (System.currentTimeMillis() - AppInstallState.getFirstInstallTime()) / 1000
            AnalyticsLogger.logEvent("custom_deeplink", "install_interval", "$installInterval")
        }
    }


    // Preferences that hold the deferred deep link
    val deferredDeepLinkPrefs: SharedPreferences =
        CoreApplication.getAppContext().getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)

    var prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == "deeplink") {
            val value = prefs.getString(key, "<none>")
            // The stored value is the link itself, checked like one that came in an intent.
            handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
            // commit writes synchronously, and clear removes every key in this preference file,
            // not only deeplink.
            prefs.edit().clear().commit()
        }
    }
}
