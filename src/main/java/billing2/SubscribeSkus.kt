/*
 * Both collections start empty. getMonthSku throws a NullPointerException until skuMap holds
 * premium_month, so callers must wait for loading.
 */
package billing2

import com.calvofen.by.number.billing.SubscribeSku

/**
 * The subscription plans the paywall offers, filled from bill.json when the application starts:
 * in file order, and by skuId.
 */
object SubscribeSkus {

    val skuList = ArrayList<SubscribeSku>()

    val skuMap = HashMap<String, SubscribeSku>()

    fun getMonthSku(): SubscribeSku = skuMap["premium_month"]!!
}
