/*
 * Hands out the monthly plan through SubscribeSkus, which must already hold premium_month.
 */
package billing2

import com.calvofen.by.number.billing.SubscribeSku

/** The plan that the premium buttons of the dialogs buy: the monthly one, the paywall's default. */
object SkuConfig {

    @JvmStatic
    fun getDefaultSku(): SubscribeSku = SubscribeSkus.getMonthSku()
}
