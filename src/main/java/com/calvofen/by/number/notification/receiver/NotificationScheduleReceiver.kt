/*
 * Decides, when a scheduled alarm broadcast arrives, whether to show a local push and which kind
 * to show. The PushItem is read from the JSON in the "notification_key_content" extra. It is then
 * routed by pushId. Every type except "push_not_finish" is dropped when the last session display
 * time falls on today's date. Text and large-picture notifications are shown at once. Paint,
 * unfinished-paint and category pushes start coroutines in appScope and do not wait for them.
 */
package com.calvofen.by.number.notification.receiver

import com.google.gson.internal.Primitives
import log.DebugLog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.paint.service.TimeUtils
import coroutine.appScope
import push.CategoryPushCoroutine
import push.PaintPushCoroutine
import push.PaintResourceCallback
import com.calvofen.by.number.notification.PushItem
import d5.LargePictureNotification
import d5.TextNotification
import app.paint.service.getMaxProgressPaint
import java.text.SimpleDateFormat
import java.util.Date
import com.google.gson.Gson
import kotlinx.coroutines.launch
import app.util2.ViewUtils
import tracker.TopActivityTracker

class NotificationScheduleReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val content = intent.getStringExtra("notification_key_content") ?: return
        // For a non-primitive class such as PushItem, Primitives.wrap returns the class unchanged,
        // so the cast only checks the type. A null result from Gson ends the call.
        val pushItem = Primitives.wrap(PushItem::class.java).cast(Gson().fromJson(content, PushItem::class.java)) ?: return
            
        pushItem.toString()
        // A pushId that matches no branch falls into the empty else, and nothing is shown.
        when (pushItem.pushId) {
            "push_morning" -> {
                // Skip when a session was already shown today
                val lastSessionTime: Long = TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value
                val currentTimeMillis = System.currentTimeMillis()
                // The last session time is formatted as a yyyy-MM-dd string with the same
                // formatter that isSameDay receives. The comparison therefore works on calendar
                // days in the formatter's locale and the default time zone.
                val date = Date(lastSessionTime)
                val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
                if (TimeUtils.isSameDay(currentTimeMillis, format, format.format(date))) {
                    return;
                }
                // The hasRandomLargePicture flag on the item picks between the two notification
                // styles. The same-day check above applies to both.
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
                if (TimeUtils.isSameDay(currentTimeMillis, format, format.format(date))) {
                    return;
                }
                TextNotification().show(pushItem)
            }
            "push_paint" -> {
                val lastSessionTime: Long = TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value
                val currentTimeMillis = System.currentTimeMillis()
                val date = Date(lastSessionTime)
                val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
                if (TimeUtils.isSameDay(currentTimeMillis, format, format.format(date))) {
                    return;
                }
                // PaintPushCoroutine is passed directly as the coroutine block. launch returns at
                // once, so onReceive finishes without waiting for the notification work.
                appScope().launch(block = PaintPushCoroutine(pushItem))
            }
            "push_not_finish" -> {
                // This branch has no same-day check, so an unfinished-paint push is attempted even
                // after a session today. The callback gets the item and this receiver.
                val callback = PaintResourceCallback(pushItem, this@NotificationScheduleReceiver)
                // getMaxProgressPaint runs inside the coroutine and reports its result to the
                // callback. Any notification comes from there, not from this method.
                appScope().launch { getMaxProgressPaint(callback) }
            }
            "push_category" -> {
                val lastSessionTime: Long = TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value
                val currentTimeMillis = System.currentTimeMillis()
                val date = Date(lastSessionTime)
                val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
                if (TimeUtils.isSameDay(currentTimeMillis, format, format.format(date))) {
                    return;
                }
                // The category push gets this receiver as well as the item, as the paint-resource
                // callback does.
                appScope().launch(block = CategoryPushCoroutine(pushItem, this@NotificationScheduleReceiver))
            }
            else -> {
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
