/*
 * Sends named analytics events to both Firebase Analytics and Flurry, merging the shared
 * userParams into each event's parameters. logEvent turns flat key/value varargs into a Bundle for
 * Firebase and a string map for Flurry. Each backend call sits in its own try block, so a failure
 * in one still lets the other run, and no exception reaches the caller.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import app.core.CoreApplication
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {

    /**
     * Added to each event after the event's own parameters, so a key here overrides an event
     * parameter with the same name.
     */
    val userParams = HashMap<String, String>()

    /**
     * Stays null when getInstance throws; later logFirebaseEvent calls then skip Firebase through
     * the safe call.
     */
    val firebaseAnalytics by lazy {
        try {
            FirebaseAnalytics.getInstance(CoreApplication.getAppContext())
        } catch (e: Exception) {
            null
        }


    }

    fun logEventAll(eventId: String) {
        logFirebaseEvent(eventId, null)
        try {
            logFlurryEvent(eventId, null)
        } catch (e: Exception) {
        }
    }

    // params holds key/value pairs one after another
    fun logEvent(eventId: String, vararg params: String?) {
        try {
            val bundle = Bundle()
            // With an odd count the last key has no partner, so params[i + 1] throws and the catch
            // drops that backend's whole event.
            for (i in params.indices step 2) {
                bundle.putString(params[i], params[i + 1])
            }

            logFirebaseEvent(eventId, bundle)
        } catch (e: Exception) {
        }

        try {
            val array = HashMap<String, String>()
            for (i in params.indices step 2) {
                // A missing value (an ad's placement, say) goes out empty.
                array[params[i] ?: ""] = params[i + 1] ?: ""
            }

            logFlurryEvent(eventId, array)
        } catch (e: Exception) {
        }
    }

    fun logFirebaseEvent(eventId: String?, params: Bundle?) {
       try {
           // A Bundle passed in by the caller is filled in place, so the caller's Bundle also gets
           // the userParams entries.
           val bundle = if (params != null) params else Bundle()
           for ((key, value) in userParams) {
               bundle.putString(key, value)
           }

           firebaseAnalytics?.logEvent(eventId!!, bundle)
       } catch (e: Exception) {
       }
    }

    fun logFlurryEvent(eventId: String?, params: Map<String, String>?) {
        try {

            val eventParamMap: MutableMap<String, String> = HashMap()
            if (params != null) {
                eventParamMap.putAll(params)
            }

            for ((key, value) in userParams) {
                eventParamMap[key] = value
            }

            if (FlurryAgent.isInitialized()) {
                if (eventId == null) {
                    Log.e("FlurryAgent", "String eventId passed to logEvent was null.")
                } else {
                    FlurryAgent.logEvent(eventId, eventParamMap)
                }
            }

            printEventParams(eventId, eventParamMap)
        } catch (e: Exception) {
        }
    }

    fun printEventParams(eventId: String?, eventParamMap: MutableMap<String, String>) {
        for ((key, value) in eventParamMap) {
        }
    }

}
