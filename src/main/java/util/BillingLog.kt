package util

import com.android.billingclient.api.BillingResult
import logger.logD

/** Every answer from Play Billing goes to the debug log with its code and message. */
fun logBillingResult(billingResult: BillingResult) = logD(
    "BillingServiceTAG",
    "responseCode = ${billingResult.responseCode} debugMessage = ${billingResult.debugMessage}",
)
