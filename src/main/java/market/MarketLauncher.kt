package market

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app's page in the store: this app's, for a five-star rating, or a promoted one's.
 */
object MarketLauncher {

    @JvmStatic
    @JvmOverloads
    fun open(context: Context, packageName: String = context.packageName) {
        try {
            context.startActivity(viewIntent("market://details?id=$packageName"))
        } catch (e: ActivityNotFoundException) {
            // No store app: its web page instead.
            context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=$packageName"))
        }
    }

    private fun viewIntent(url: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
