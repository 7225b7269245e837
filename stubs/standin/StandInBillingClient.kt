// Stand-in for Google Play's billing service (no Play Store under Robolectric): answers unpaid; only a test's reportPurchase makes a purchase.
package standin

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONObject

/**
 * A Play account that has bought nothing: the service is unavailable for sku details, flows and
 * features. It owns only the purchases that [reportPurchase] made, lists them, and acknowledges them.
 */
class StandInBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient() {

    private val owned = ArrayList<Purchase>()

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private val unavailable get() = result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)

    /** The test's own call: Play reports a purchase of [sku], bought and not yet acknowledged. */
    fun reportPurchase(sku: String, packageName: String) {
        val json = JSONObject()
            .put("orderId", "GPA.standin-${owned.size}")
            .put("packageName", packageName)
            .put("productId", sku)
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 0)
            .put("purchaseToken", "standin-token-$sku-${owned.size}")
            .put("acknowledged", false)
        val purchase = Purchase(json.toString(), "")
        owned += purchase
        listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase))
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Answers even though isReady is false, where Play's client replies SERVICE_DISCONNECTED
        // before connecting; the reported purchase is replaced by an acknowledged copy.
        val index = owned.indexOfFirst { it.purchaseToken == params.purchaseToken }
        if (index < 0) {
            listener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED))
            return
        }
        val json = JSONObject(owned[index].originalJson).put("acknowledged", true)
        owned[index] = Purchase(json.toString(), "")
        listener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.OK))
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        // Every reported purchase counts as a subscription: a SUBS query lists copies of them all
        // and any other type gets an empty list, while Play lists the purchases of the asked type.
        val subs = skuType == BillingClient.SkuType.SUBS
        listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), if (subs) ArrayList(owned) else ArrayList())
    }

    @Deprecated("Play Billing 4 deprecates it")
    override fun queryPurchases(skuType: String): Purchase.PurchasesResult = Purchase.PurchasesResult(unavailable, null)

    /**
     * Reports ITEM_NOT_OWNED even for a reported purchase, so nothing is ever consumed.
     */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(unavailable, null)

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unavailable, null)

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = unavailable

    override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener) =
        listener.onPriceChangeConfirmationResult(unavailable)

    override fun isFeatureSupported(feature: String): BillingResult = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(unavailable)

    override fun endConnection() {}

    override fun isReady(): Boolean = false

    override fun getConnectionState(): Int = BillingClient.ConnectionState.DISCONNECTED
}
