package com.calvofen.by.number.notification.receiver

import com.google.gson.internal.Primitives
import log.DebugLog
import com.calvofen.by.number.notification.PushItem
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.Gson as JsonConverter
import app.analytics.AnalyticsLogger
import rb.FcmMessage
import z.CompactMap

/**
 * Receives FCM data messages and the token callback. A parsed push item is only built here;
 * nothing is shown or stored from it.
 */
class CustomFcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: FcmMessage) {
        super.onMessageReceived(remoteMessage)
        StringBuilder("onMessageReceived, From: ")
            .append(remoteMessage.bundle.getString("from"))
        AnalyticsLogger.logEventAll("fcm_receive")
        // Build the data map from the raw bundle, skipping the reserved keys
        if (remoteMessage.data == null) {
            val bundle = remoteMessage.bundle
            val map = CompactMap<String, String>()
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                if (value is String) {
                    val stringValue = value
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals(
                            "message_type"
                        ) && !key.equals("collapse_key")
                    ) {
                        map.put(key, stringValue)
                    }
                }
            }
            // Storing the map means a second read of data reuses it instead of scanning the bundle
            // again.
            remoteMessage.data = map
        }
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
            .cast(JsonConverter().fromJson(content, PushItem::class.java))
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        DebugLog.log("CustomFcmService", "onNewToken --> token received")
    }
}
