/*
 * Reuses TextNotification's posting and only supplies a decoded bitmap, chosen anew from
 * PushImages.IMAGE_IDS each time a push is shown.
 */
package d5

import android.graphics.BitmapFactory
import app.core.CoreApplication
import com.calvofen.by.number.notification.PushItem
import push.PushImages

/** A push shown with one of the bundled push pictures, picked at random, under its text. */
class LargePictureNotification : TextNotification() {

    override fun show(pushItem: PushItem) {
        val resources = CoreApplication.getAppContext().resources
        post(pushItem, BitmapFactory.decodeResource(resources, PushImages.IMAGE_IDS.random()))
    }
}
