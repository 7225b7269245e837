/*
 * Keeps install and version details as stored preferences, and reads the real first-install time
 * live from the package manager. The first-session flag starts out true and is turned off for good
 * by clearFirstSession.
 */
package app.timesync

import app.core.CoreApplication
import prefs.Pref

object AppInstallState {

    @get:JvmName("getFirstInstallTimePref") // getFirstInstallTime() below reads the package manager
    val firstInstallTime: Pref<Long> = Pref("storage.FIRST_INSTALL_TIME", -1L)

    val firstVersionCode: Pref<Long> = Pref("storage.FIRST_VERSION_CODE", -1L)

    val currentVersionName = Pref("storage.CURRENT_VERSION_NAME", "")//当前版本

    val currentVersionCode = Pref("storage.CURRENT_VERSION_CODE", 0)//当前版本

    val firstSession = Pref("storage.FIRST_SESSION_SINCE_INSTALLATION", true)
    /**
     * Asks the package manager on every call rather than caching the value, and ignores the stored
     * firstInstallTime preference.
     */
    fun getFirstInstallTime(): Long {
        val context = CoreApplication.getAppContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    }

    /**
     * Writes only while the flag is still true, so repeated calls cost one read each and no extra
     * store.
     */
    fun clearFirstSession() {
        if (firstSession.value) {
            firstSession.value = false
        }
    }
}
