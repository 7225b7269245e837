/*
 * Reads a device id from a vendor service over Binder. fetch binds the service's intent, and when
 * the connection arrives, call writes the interface token and any arguments a subclass adds in
 * writeArgs, runs one transaction and reads back a string, which goes to the helper before the
 * service is unbound. Every failure is swallowed, so the helper then hears nothing. Subclasses
 * supply only the package, intent, descriptor, transaction code and, where needed, arguments.
 */
package idproviders

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import deviceid.DeviceIdHelper
import deviceid.DeviceIdProvider

/**
 * A vendor id service reached over Binder: bind [intent], make one call (transaction [code] of
 * the interface [descriptor], answered with a string), unbind. Available when [servicePackage]
 * is installed.
 */
open class BinderIdProvider(
    protected val context: Context,
    private val servicePackage: String,
    private val intent: Intent,
    private val descriptor: String,
    private val code: Int,
) : DeviceIdProvider {

    override fun isAvailable(): Boolean = isInstalled(context, servicePackage)

    /** Arguments after the interface token; most id calls take none. */
    protected open fun writeArgs(data: Parcel) {}

    override fun fetch(helper: DeviceIdHelper) {
        val connection = object : ServiceConnection {
            // The id arrives here asynchronously, after bindService has returned; unbinding in
            // finally releases the binding whether or not the call threw.
            override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                try {
                    helper.onIdFetched(call(service))
                } catch (e: Exception) {
                } finally {
                    try {
                        context.unbindService(this)
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
        }
    }

    private fun call(service: IBinder): String? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(descriptor)
            writeArgs(data)
            service.transact(code, data, reply, 0)
            // Rethrows an exception the service wrote into the reply, so a failed call never
            // reaches readString.
            reply.readException()
            return reply.readString()
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle()
            data.recycle()
        }
    }

    companion object {
        fun isInstalled(context: Context, packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }

        fun component(packageName: String, className: String, action: String? = null): Intent =
            Intent(action).setComponent(ComponentName(packageName, className))
    }
}
