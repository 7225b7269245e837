package com.calvofen.by.number.notification.receiver

import com.google.gson.internal.Primitives
import log.DebugLog
import com.calvofen.by.number.notification.PushItem
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.Gson
import app.analytics.AnalyticsLogger
import com.google.firebase.messaging.RemoteMessage
import presenter.ResourcePushPresenter

/**
 * Receives FCM data messages and the token callback. A push item in "fcm_content" is shown as a
 * notification.
 */
class CustomFcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        StringBuilder("onMessageReceived, From: ")
            .append(remoteMessage.from)
        AnalyticsLogger.logEventAll("fcm_receive")
        val messageData: Map<String, String?>? = remoteMessage.data
        if (messageData == null) {
            return
        }
        StringBuilder().append("onMessageReceived, data = ").append(messageData)
        val content = messageData["fcm_content"]
        StringBuilder().append("onMessageReceived, content = ").append(content)
        // Messages without an "fcm_content" entry are ignored after the receive event is logged.
        if (content == null) {
            return
        }
        val pushItem = Primitives.wrap(PushItem::class.java)
            .cast(Gson().fromJson(content, PushItem::class.java)) ?: return
        // Shown as a notification like the scheduled pushes, so a tap opens it the same way.
        ResourcePushPresenter().show(pushItem)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        DebugLog.log("CustomFcmService", "onNewToken --> token received")
    }
}
