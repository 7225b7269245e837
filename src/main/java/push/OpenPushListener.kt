/*
 * Reopens the app from its push card with the push text as an extra, then finishes the card's
 * activity.
 */
package push

import android.app.Activity
import android.view.View

/**
 * A tap on the push card: opens the launcher screen (MainActivity) with the push under
 * "notification_key_content", as its notification does, and closes the card.
 */
class OpenPushListener(private val activity: Activity, private val pushItemString: String?) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With no launch intent, nothing happens and the card stays open.
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        activity.startActivity(intent.putExtra("notification_key_content", pushItemString))
        activity.finish()
    }
}
