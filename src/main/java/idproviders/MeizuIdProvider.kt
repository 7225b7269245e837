package idproviders

import android.content.Context

/** Meizu (Flyme): the open id SDK's content provider, asked for "oaid". */
class MeizuIdProvider(context: Context) :
    QueryIdProvider(context, "content://com.meizu.flyme.openidsdk/", arrayOf("oaid")) {

    override fun isAvailable(): Boolean = try {
        context.packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null
    } catch (e: Exception) {
        false
    }
}
