package idproviders

import android.content.Context

/** Asus: the supplementary device id service, getOAID (third call, after isSupport and getUDID). */
class AsusIdProvider(context: Context) : BinderIdProvider(
    context, "com.asus.msa.SupplementaryDID",
    component("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService",
        "com.asus.msa.action.ACCESS_DID"),
    "com.asus.msa.SupplementaryDID.IDidAidlInterface", 3,
)
