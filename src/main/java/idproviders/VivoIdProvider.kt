package idproviders

import android.content.Context
import sysprop.SystemProperties

/** Vivo: the identifier content provider, present when the ROM says it supports identifiers. */
class VivoIdProvider(context: Context) :
    QueryIdProvider(context, "content://com.vivo.vms.IdProvider/IdentifierId/OAID") {

    override fun isAvailable(): Boolean =
        SystemProperties.get("persist.sys.identifierid.supported", "0") == "1"
}
