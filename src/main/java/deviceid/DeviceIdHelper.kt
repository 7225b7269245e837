/*
 * A process-wide holder: callers set imei, and providers report an OAID. Each non-empty value
 * overwrites Prefs.did, so whichever arrives last wins.
 */
package deviceid

import android.content.Context
import app.prefs.Prefs

/**
 * The device id gathered at start: the phone's IMEI/MEID where it may be read, else the OAID a
 * vendor provider delivers. It is kept as Prefs.did, which requests send hashed.
 */
class DeviceIdHelper {

    var context: Context? = null

    var imei: String? = null
        set(value) {
            field = value
            // Setting imei to null or empty keeps the stored id, just as onIdFetched does.
            store(value)
        }

    var oaid: String? = null
        private set

    /** Called by a provider with the id it read; an empty answer keeps what is stored. */
    fun onIdFetched(id: String?) {
        oaid = id
        store(id)
    }

    private fun store(id: String?) {
        if (!id.isNullOrEmpty()) Prefs.getInstance().did = id
    }

    object Holder {
        val instance = DeviceIdHelper()
    }
}
