/*
 * isAvailable tells whether this vendor's service can be used; fetch reports its result through
 * helper.onIdFetched.
 */
package deviceid

/**
 * One vendor's source of the device's anonymous id (OAID), chosen by CoreApplication from the
 * manufacturer; fetch hands the id to the helper, at once or once the vendor service answers.
 */
interface DeviceIdProvider {
    fun isAvailable(): Boolean

    fun fetch(helper: DeviceIdHelper)
}
