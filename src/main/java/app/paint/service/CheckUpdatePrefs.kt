/*
 * Holds the time of the last update-screen launch, with a default of zero.
 */
package app.paint.service

import prefs.Pref

object CheckUpdatePrefs {
    val PREF_LAST_CHECK_UPDATE_TIME = Pref("key_last_check_update_time", 0L)
}
