package idproviders

import android.content.Context
import android.net.Uri
import deviceid.DeviceIdHelper
import deviceid.DeviceIdProvider

/** A vendor id published by a content provider: the "value" column of the first row at [uri]. */
abstract class QueryIdProvider(
    protected val context: Context,
    private val uri: String,
    private val selectionArgs: Array<String>? = null,
) : DeviceIdProvider {

    override fun fetch(helper: DeviceIdHelper) {
        try {
            context.contentResolver.query(Uri.parse(uri), null, null, selectionArgs, null)?.use {
                if (it.moveToFirst()) helper.onIdFetched(it.getString(it.getColumnIndexOrThrow("value")))
            }
        } catch (e: Exception) {
        }
    }
}
