package idproviders

import android.content.Context

/** Lenovo and Motorola (ZUI): the device id service, getOAID (first call). */
class LenovoIdProvider(context: Context) : BinderIdProvider(
    context, "com.zui.deviceidservice",
    component("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService"),
    "com.zui.deviceidservice.IDeviceidInterface", 1,
)
