package idcache

import deviceid.DeviceIdProvider

/** The provider chosen at the first start of the process, so later starts skip detection. */
object DeviceIdCache {
    @Volatile
    var provider: DeviceIdProvider? = null
}
