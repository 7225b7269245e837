package com.calvofen.by.number.notification.receiver

import a8.DebugLog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.s0_2
import c.CoroutineScopes
import push.CategoryPushCoroutine
import push.PaintPushCoroutine
import push.PaintResourceCallback
import com.calvofen.by.number.notification.PushItem
import d5.LargePictureNotification
import d5.TextNotification
import app.paint.service.MaxProgressPaint
import java.text.SimpleDateFormat
import java.util.Date
import jc.JsonConverter
import kotlinx.coroutines.launch
import q6.ViewUtils
import ue.TopActivityTracker

/**
 * Alarm-driven receiver that decides per pushId whether and how to show a scheduled notification.
 */
class NotificationScheduleReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val content = intent.getStringExtra("notification_key_content") ?: return
        val pushItem = DebugLog.wrap<PushItem>(PushItem::class.java).cast(JsonConverter().fromJson(content, PushItem::class.java)) ?: return
            
        pushItem.toString()
        // Unknown pushIds fall through to the empty else branch, and the broadcast does nothing.
        when (pushItem.pushId) {
            "push_morning" -> {
                // Skip when a session was already shown today
                val lastSessionTime: Long = TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value
                val currentTimeMillis = System.currentTimeMillis()
                val date = Date(lastSessionTime)
                val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
                if (s0_2.i(currentTimeMillis, format, format.format(date))) {
                    return;
                }
                // With a random large picture the big-picture layout is used; otherwise a plain
                // text notification is shown.
                if (pushItem.hasRandomLargePicture) {
                    LargePictureNotification().show(pushItem)
                } else {
                    TextNotification().show(pushItem)
                }
            }
            "push_tip" -> {
                val lastSessionTime: Long = TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value
                val currentTimeMillis = System.currentTimeMillis()
                val date = Date(lastSessionTime)
                val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
                if (s0_2.i(currentTimeMillis, format, format.format(date))) {
                    return;
                }
                TextNotification().show(pushItem)
            }
            "push_paint" -> {
                val lastSessionTime: Long = TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value
                val currentTimeMillis = System.currentTimeMillis()
                val date = Date(lastSessionTime)
                val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
                if (s0_2.i(currentTimeMillis, format, format.format(date))) {
                    return;
                }
                // Building the paint notification runs in the application coroutine scope, because
                // the receiver itself returns right away.
                CoroutineScopes.appScope().launch(block = PaintPushCoroutine(pushItem, null))
            }
            "push_not_finish" -> {
                // "push_not_finish" skips the daily session gate, so it can fire even on a day
                // with a session.
                val callback = PaintResourceCallback(pushItem, this@NotificationScheduleReceiver)
                CoroutineScopes.appScope().launch(block = MaxProgressPaint(callback, null))
            }
            "push_category" -> {
                val lastSessionTime: Long = TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value
                val currentTimeMillis = System.currentTimeMillis()
                val date = Date(lastSessionTime)
                val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
                if (s0_2.i(currentTimeMillis, format, format.format(date))) {
                    return;
                }
                CoroutineScopes.appScope().launch(block = CategoryPushCoroutine(pushItem, this@NotificationScheduleReceiver, null))
            }
            else -> {
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
