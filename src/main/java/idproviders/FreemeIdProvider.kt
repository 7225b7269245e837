package idproviders

import android.content.Context
import android.content.Intent

/** Freeme OS: the ids supplier of com.android.creator, getOAID (third call). */
class FreemeIdProvider(context: Context) : BinderIdProvider(
    context, "com.android.creator",
    Intent("android.service.action.msa").setPackage("com.android.creator"),
    "com.android.creator.IdsSupplier", 3,
)
