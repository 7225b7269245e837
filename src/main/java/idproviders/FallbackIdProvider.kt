package idproviders

import android.content.Context

/** The Mobile Security Alliance id service (com.mdid.msa), tried when no vendor service answers; getOAID (third call). */
class FallbackIdProvider(context: Context) : BinderIdProvider(
    context, "com.mdid.msa",
    component("com.mdid.msa", "com.mdid.msa.service.MsaIdService", "com.bun.msa.action.bindto.service")
        .putExtra("com.bun.msa.param.pkgname", context.packageName),
    "com.bun.lib.MsaIdInterface", 3,
)
