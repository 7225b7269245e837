/*
 * Resolves a vendor id service by its intent action and hands the resulting intent to
 * BinderIdProvider to bind. Availability rests on the same lookup, which runs again on each call.
 */
package prizeid

import android.content.Context
import android.content.Intent
import idproviders.BinderIdProvider

/**
 * Prize-built phones (ro.odm.manufacturer PRIZE): the ROM's MSA ids supplier, found by its action
 * since its package differs by ROM; getOAID (third call).
 */
class PrizeIdProvider(context: Context) :
    BinderIdProvider(context, "", supplier(context), "com.android.creator.IdsSupplier", 3) {

    override fun isAvailable(): Boolean = supplier(context).component != null

    private companion object {
        // Without such a service the intent keeps no component, and binding it fails quietly.
        fun supplier(context: Context): Intent {
            val intent = Intent("android.service.action.msa")
            // When several services match, the first one listed is taken.
            val service = context.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo
            return if (service != null) intent.setClassName(service.packageName, service.name) else intent
        }
    }
}
