package billing2

/** Posted when a purchase of [sku] has been consumed or acknowledged. */
data class SkuPurchaseEvent(val sku: String)
