/*
 * Persists when the push card was last shown, overwritten on each track.
 */
package push

import prefs.Pref

/** When the push card (PushActivity) was last shown. */
object TimeTracker {

    /**
     * Stays 0 until the first track.
     */
    val lastShowTime = Pref("key_last_push_card_show_time", 0L)

    fun track(time: Long) {
        lastShowTime.value = time
    }
}
