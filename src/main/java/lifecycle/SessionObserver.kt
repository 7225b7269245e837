package lifecycle

import prefs.Pref

/** Counts the sessions since install; ad strategies open some sources only from a given session on. */
object SessionObserver {
    /** Index of the current session: 1 for the first, raised when a new session starts. */
    val PREF_SESSION_INDEX = Pref("pref_session_index", 0)
}
