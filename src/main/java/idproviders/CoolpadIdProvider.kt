package idproviders

import android.content.Context
import android.os.Parcel

/** Coolpad: the device id manager, getOAID(packageName) (second call, after getUDID). */
class CoolpadIdProvider(context: Context) : BinderIdProvider(
    context, "com.coolpad.deviceidsupport",
    component("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService"),
    "com.coolpad.deviceidsupport.IDeviceIdManager", 2,
) {
    override fun writeArgs(data: Parcel) = data.writeString(context.packageName)
}
