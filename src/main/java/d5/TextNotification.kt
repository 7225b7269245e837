/*
 * Builds one notification per push. The push is serialized to JSON for both the tap intent and the
 * cancel button. One id derived from pushId serves as the notification id and as the request code
 * of both pending intents, so two pushes with equal pushId share one slot.
 */
package d5

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.core.CoreApplication
import com.calvofen.by.number.notification.PushItem
import com.calvofen.by.number.notification.receiver.NotificationCancelReceiver
import com.google.gson.Gson
import intents.PendingIntents
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * Posts a push as a notification on the channel ColorApplication creates, under the id
 * pushId.hashCode() that NotificationCancelReceiver and MainActivity.dealPush cancel. A tap opens
 * the launcher screen (MainActivity) with the push under "notification_key_content", where
 * dealPush opens what it points to.
 */
open class TextNotification {

    open fun show(pushItem: PushItem) = post(pushItem, null)

    /** A picture, when there is one, shows expanded under the text. */
    protected fun post(pushItem: PushItem, picture: Bitmap?) {
        val context = CoreApplication.getAppContext()
        val content = Gson().toJson(pushItem)
        val id = pushItem.pushId.hashCode()
        // The !! assumes the package has a launcher activity; without one, posting throws.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .putExtra("notification_key_content", content)
        // Auto cancel removes the notification once it is tapped. FLAG_UPDATE_CURRENT replaces the
        // extras of an earlier pending intent with the same id, so a tap always carries this
        // push's content. FLAG_IMMUTABLE stops other apps from changing the intent.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_small)
            .setContentTitle(pushItem.title)
            .setContentText(pushItem.content)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setOngoing(pushItem.ongoing)
            .setContentIntent(
                PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        if (picture != null) {
            // The same bitmap serves as the large icon and as the expanded picture.
            builder.setLargeIcon(picture).setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture))
        }
        // An ongoing push can't be swiped away, so it gets a button that cancels it.
        if (pushItem.ongoing) {
            val cancel = Intent(context, NotificationCancelReceiver::class.java)
                .putExtra("notification_key_content", content)
            builder.addAction(0, context.getString(R.string.push_close), PendingIntents.create(context, id, cancel))
        }
        // Notifying with an id that is already shown replaces that notification.
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }

    companion object {
        const val CHANNEL_ID = "channel_fcm_msg"
    }
}
