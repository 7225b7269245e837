package idproviders

import deviceid.DeviceIdHelper
import deviceid.DeviceIdProvider

/** The last resort when no id service exists: nothing to read, so only an IMEI, if any, stays. */
class UnsupportedIdProvider : DeviceIdProvider {
    override fun isAvailable(): Boolean = false

    override fun fetch(helper: DeviceIdHelper) {}
}
