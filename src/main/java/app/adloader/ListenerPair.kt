/*
 * One waiting load request: its context for lifecycle checks, the listener to notify, and the
 * number of ads still wanted.
 */
package app.adloader

import android.content.Context
import app.ads3.AdLoadListener

/**
 * count is mutable because partial deliveries lower it.
 */
data class ListenerPair(
    val context: Context,
    val listener: AdLoadListener,
    var count: Int
) {
    override fun toString(): String =
        "AcbAdLoadListenerPair(context=$context, listener=$listener, count=$count)"
}
