/*
 * Holds the stored current User, with a null default.
 */
package app.paint.service

import com.calvofen.by.number.data.model.User
import prefs.Pref

object UserPrefs {
    val currentUserPref = Pref("default", "key_current_user", User::class.java, null)
}
