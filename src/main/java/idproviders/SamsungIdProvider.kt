package idproviders

import android.content.Context

/** Samsung: the device id service, getOAID (first call). */
class SamsungIdProvider(context: Context) : BinderIdProvider(
    context, "com.samsung.android.deviceidservice",
    component("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService"),
    "com.samsung.android.deviceidservice.IDeviceIdService", 1,
)
