package idproviders

import android.content.Context
import android.content.Intent

/** Huawei and Honor (EMUI): the open device identifier service of HMS core, getOaid (first call). */
class HuaweiIdProvider(context: Context) : BinderIdProvider(
    context, "com.huawei.hwid",
    Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid"),
    "com.uodis.opendevice.aidl.OpenDeviceIdentifierService", 1,
)
