/*
 * Gets the id from the ROM's IdProviderImpl through reflection. The instance is created once, when
 * the provider is built, and a null instance marks the service as absent. fetch calls the
 * instance's getOAID with the context.
 */
package idproviders

import android.annotation.SuppressLint
import android.content.Context
import deviceid.DeviceIdHelper
import deviceid.DeviceIdProvider

/** Xiaomi (MIUI, Black Shark): the ROM's own IdProviderImpl class, reached by reflection. */
class XiaomiIdProvider(private val context: Context) : DeviceIdProvider {

    @SuppressLint("PrivateApi")
    private val impl: Any? = try {
        Class.forName("com.android.id.impl.IdProviderImpl").getDeclaredConstructor().newInstance()
    } catch (e: Exception) {
        null
    }

    override fun isAvailable(): Boolean = impl != null

    override fun fetch(helper: DeviceIdHelper) {
        val impl = impl ?: return
        try {
            // Any reflection failure leaves the helper uncalled.
            helper.onIdFetched(impl.javaClass.getMethod("getOAID", Context::class.java).invoke(impl, context) as String?)
        } catch (e: Exception) {
        }
    }
}
