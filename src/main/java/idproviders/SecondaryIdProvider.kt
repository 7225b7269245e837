package idproviders

import android.content.Context
import android.content.Intent

/** Google Play services' advertising id, tried after the MSA service; getId (first call). */
class SecondaryIdProvider(context: Context) : BinderIdProvider(
    context, "com.google.android.gms",
    Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
    "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", 1,
)
