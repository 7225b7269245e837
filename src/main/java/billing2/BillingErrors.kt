package billing2

import com.android.billingclient.api.BillingClient.BillingResponseCode

/** The name of a failed purchase's response code, as analytics reports the reason. */
fun findPurchaseBillingErrorCode(responseCode: Int): String = when (responseCode) {
    BillingResponseCode.SERVICE_TIMEOUT -> "service_timeout"
    BillingResponseCode.FEATURE_NOT_SUPPORTED -> "feature_not_supported"
    BillingResponseCode.SERVICE_DISCONNECTED -> "service_disconnected"
    BillingResponseCode.USER_CANCELED -> "user_canceled"
    BillingResponseCode.SERVICE_UNAVAILABLE -> "service_unavailable"
    BillingResponseCode.BILLING_UNAVAILABLE -> "billing_unavailable"
    BillingResponseCode.ITEM_UNAVAILABLE -> "item_unavailable"
    BillingResponseCode.DEVELOPER_ERROR -> "developer_error"
    BillingResponseCode.ERROR -> "error"
    BillingResponseCode.ITEM_ALREADY_OWNED -> "item_already_owned"
    BillingResponseCode.ITEM_NOT_OWNED -> "item_not_owned"
    else -> "code_$responseCode"
}
