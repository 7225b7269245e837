package billing2

/** What attribution needs to validate and log one purchase: Play's signed data and the price. */
data class PurchaseReportInfo(
    val signature: String,
    val purchaseOriginalJson: String,
    val price: String,
    val priceCurrencyCode: String,
)
