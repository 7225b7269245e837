/*
 * Asks Nubia's identity content provider for the device id through a provider call on Android 10
 * and later, and passes the id to the helper only when the returned bundle's code is 0; a missing
 * provider or any exception leaves the helper uncalled.
 */
package idproviders

import android.content.Context
import android.net.Uri
import android.os.Build
import deviceid.DeviceIdHelper
import deviceid.DeviceIdProvider

/** Nubia (Android 10 on): the identity provider's "getOAID" call, answered with code 0 and "id". */
class NubiaIdProvider(private val context: Context) : DeviceIdProvider {

    override fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    override fun fetch(helper: DeviceIdHelper) {
        if (!isAvailable()) return
        try {
            val client = context.contentResolver
                .acquireContentProviderClient(Uri.parse("content://cn.nubia.identity/identity")) ?: return
            // use closes the provider client after the call, even if it throws.
            val bundle = client.use { it.call("getOAID", null, null) }
            if (bundle != null && bundle.getInt("code", -1) == 0) helper.onIdFetched(bundle.getString("id"))
        } catch (e: Exception) {
        }
    }
}
