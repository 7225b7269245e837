package billing2

import com.calvofen.by.number.billing.SubscribeSku

/** One plan of the paywall as its card shows it: the sku, its flag, label, period and tip. */
data class SubscribeChoice(
    val sku: SubscribeSku,
    val flog: String,
    val label: String,
    val period: String,
    val desc: String
)
