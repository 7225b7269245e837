package intents

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object PendingIntents {

    /**
     * A broadcast for [intent] under [requestCode]; a later one with the same code replaces the
     * extras, so rescheduling a push keeps one alarm.
     */
    @JvmStatic
    fun create(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
}
