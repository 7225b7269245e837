/*
 * Dismisses a posted push notification when a broadcast carries a PushItem as JSON in the
 * "notification_key_content" extra. onReceive returns early on a missing intent, a missing extra
 * or a null parse result, then hands the item to cancelSafely.
 */
package com.calvofen.by.number.notification.receiver

import com.google.gson.internal.Primitives
import log.DebugLog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calvofen.by.number.notification.PushItem
import com.google.gson.Gson
import app.core.CoreApplication

class NotificationCancelReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        intent?: return
        val notificationContent = intent.getStringExtra("notification_key_content")?: return
        val pushContent = Primitives.wrap(PushItem::class.java).cast(
            Gson().fromJson(notificationContent, PushItem::class.java))?: return
        StringBuilder().append("onReceive, pushContent = ").append(pushContent).append(' ')
        cancelSafely(pushContent)
    }

    private fun cancelSafely(pushItem: PushItem) {
        StringBuilder().append("cancelSafely  -->  pushContent = ").append(pushItem)
        // The notification id is the hash code of pushId, the same id that MainActivity.dealPush
        // cancels. Only a NullPointerException is caught and printed; any other exception leaves
        // this method.
        try {
            (CoreApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                pushItem.pushId.hashCode())
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}
