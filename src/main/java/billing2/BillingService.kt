/*
 * Wraps a Google Play Billing client as one app-wide listener. connectionToGoogle starts the
 * connection. On success it loads product details into skuDetailsMap and replays owned purchases;
 * on failure or disconnect it schedules a reconnect on the main looper. Purchases arrive either
 * from launchBillingFlow through onPurchasesUpdated or from refreshAllPurchases, and both paths
 * end in processPurchases, which records each known sku's state and then consumes or acknowledges
 * purchased items. The library's callback calls are turned into suspend calls with
 * suspendCoroutine on the IO dispatcher, and skuStates, skuDetailsMap, pendingSku and
 * processingPurchases are state shared by all of these paths.
 */
package billing2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.analytics.AnalyticsLogger
import app.analytics.RevenueConfig
import app.core.CoreApplication
import app.timesync.ToastUtil
import app.paint.service.UserAssetManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
// billing-ktx 7's suspend calls need billing 5+ classes; 4.0.0's callbacks are awaited here instead
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.SkuDetailsResult
import coroutine.appScope
import org.greenrobot.eventbus.EventBus
import events.registerSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logger.logD
import tap.color.happy.paint.by.number.drawing.puzzle.R
import util.logBillingResult

/**
 * Because this object is the PurchasesUpdatedListener given to the client builder below, every
 * purchase result of the app is delivered to onPurchasesUpdated here.
 */
object BillingService : PurchasesUpdatedListener {
    private val appContext = CoreApplication.getAppContext()
    /**
     * Reconnects are posted on this handler, and scheduleConnectionRetry clears all of its
     * callbacks first, so at most one reconnect is queued at a time.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * With enablePendingPurchases, PENDING purchases are delivered too; processPurchases maps them
     * to SKU_STATE_PENDING and neither consumes nor acknowledges them.
     */
    var billingClient: BillingClient = BillingClient.newBuilder(appContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    // 处理inapp所有订单的mutex的set
    private val processingPurchases = hashSetOf<Purchase>()

    // 这里可以加上消耗性商品的sku
    private val productSkus = emptyList<String>()  // add your product sku list

    private val allSkus = productSkus
    // 这里可以加上订阅类商品的sku
    private val premiumSkus = listOf("premium_week", "premium_month", "premium_year") // add you subscriptions sku list
    /**
     * Set by launchBillingFlow and cleared at the end of every onPurchasesUpdated; it only labels
     * analytics events, so a result with no flow in progress logs no sku event.
     */
    private var pendingSku: String? = null
    /**
     * Only skus present as keys here get state updates in processPurchases; with productSkus empty
     * this starts as the three subscription skus, all SKU_STATE_UNPURCHASED.
     */
    private val skuStates = hashMapOf<String, SkuState>().apply {
        allSkus.forEach { put(it, SkuState.SKU_STATE_UNPURCHASED) }
        allSkus.forEach { put(it, SkuState.SKU_STATE_UNPURCHASED) }
        premiumSkus.forEach { put(it, SkuState.SKU_STATE_UNPURCHASED) }
    }

    /**
     * Filled only by querySkuDetails; launchBillingFlow refuses and revenue reporting skips any
     * sku missing here.
     */
    private val skuDetailsMap = hashMapOf<String, SkuDetails>()

    init {
        EventBus.getDefault().registerSafely(this)
    }

    /**
     * Adds or overwrites entries keyed by sku; on a non-OK response or an empty list the map keeps
     * whatever it already held from an earlier query.
     */
    private suspend fun querySkuDetails(skuList: List<String>, isSubs: Boolean) {
        logD { "querySkuDetails sku list: $skuList, isSubs=$isSubs" }
        val skuType = if (isSubs) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP
        val skuDetailsResult = withContext(Dispatchers.IO) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(ArrayList(skuList))
                .setType(skuType)
                .build()
            // The coroutine stays suspended until the library calls the listener, which resumes it
            // once; SkuDetailsResult just bundles the two callback arguments.
            suspendCoroutine { c -> billingClient.querySkuDetailsAsync(params) { r, list -> c.resume(SkuDetailsResult(r, list)) } }
        }
        val billingResult =  skuDetailsResult.billingResult
        val skuDetailsList = skuDetailsResult.skuDetailsList
        logBillingResult(billingResult)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList.isNullOrEmpty()) {
                return
            }
            skuDetailsList.forEach {
                logD("querySkuDetails success, skuDetails: $it")
                skuDetailsMap[it.sku] = it
            }
        }
    }

    /**
     * 查询所有商品信息
     */
    suspend fun queryAllSkuDetails() {
        // The two queries run one after the other: the subscription query starts only after the
        // in-app one returns.
        querySkuDetails(productSkus.plus(allSkus), false)
        querySkuDetails(premiumSkus, true)
    }

    // 重连GG BillingService
    private fun scheduleConnectionRetry(delayMs: Long) {
        // Passing null removes every pending callback on this handler, so two disconnects within a
        // second leave a single retry, 1000 ms after the second one.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ connectionToGoogle() }, delayMs)
    }


    // 查询是否有可重试的订单
    private suspend fun refreshPurchases(isSubs: Boolean) {
        // Replays purchases the store still reports as owned, so items whose consume or
        // acknowledge did not complete earlier pass through processPurchases again.
        val purchaseResult  = withContext(Dispatchers.IO) {
            val skuType = if (isSubs) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP
            suspendCoroutine { c -> billingClient.queryPurchasesAsync(skuType) { r, list -> c.resume(PurchasesResult(r, list)) } }
        }

        val billingResult = purchaseResult.billingResult
        logBillingResult(billingResult)
        val queryResponseCode = billingResult.responseCode
        val queryPurchaseListResult = purchaseResult.purchasesList
        // A failed query is only logged; existing sku states are left as they were.
        if (queryResponseCode != BillingClient.BillingResponseCode.OK) {
            return
        }

        processPurchases(queryPurchaseListResult)
    }

    /**
     * 查询所有可重试的订单
     */
    suspend fun refreshAllPurchases() {
        refreshPurchases(false)
        refreshPurchases(true)
        // processPurchases suspends until each consume or acknowledge returns, so this refresh
        // runs after both queries and their follow-up calls have finished.
        UserAssetManager.refreshVipStatus("after_refresh")
    }

    // 处理订单监听
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        logBillingResult(billingResult)
        when (billingResult.responseCode) {
            // OK counts as success before the list is inspected, so the success toast and event
            // also appear when purchases is null or empty.
            BillingClient.BillingResponseCode.OK -> {
                val sku = pendingSku
                if (sku != null) {
                    AnalyticsLogger.logEvent("paint_buy_success", "sku", sku)
                }
                ToastUtil.showResource(R.string.billing_purchase_success)
                if (purchases.isNullOrEmpty()) {
                    logD { "onPurchasesUpdated, purchases size: ${purchases?.size}" }
                } else {
                    // processPurchases suspends on billing calls, so it runs in the app scope
                    // while this callback goes on; revenue below is reported without waiting for
                    // acknowledgement.
                    appScope().launch {
                        processPurchases(purchases)
                    }

                    purchases.forEach {
                        it.skus.forEach { sku ->
                            val detail = skuDetailsMap[sku]
                            if (detail != null) {
                                val purchaseReportInfo = PurchaseReportInfo(
                                    signature = it.signature,
                                    purchaseOriginalJson = it.originalJson,
                                    price = detail.price,
                                    priceCurrencyCode = detail.priceCurrencyCode
                                )

                                RevenueConfig.logInAppPurchase(purchaseReportInfo)
                            }
                        }
                    }
                }
            }

            else -> {
                // Every non-OK code, a user cancel included, shows the failure toast; the reason
                // parameter is the code passed through findPurchaseBillingErrorCode.
                val responseCode = billingResult.responseCode
                ToastUtil.showResource(R.string.billing_purchase_failed)
                pendingSku?.let {
                    AnalyticsLogger.logEvent(
                        "paint_buy_failure",
                        "sku",
                        it,
                        "reason",
                        findPurchaseBillingErrorCode(responseCode)
                    )
                }
            }
        }
        // Cleared on both branches, so a later result not started by launchBillingFlow is not
        // logged under the previous sku.
        pendingSku = null
    }

    // 连接GG play
    fun connectionToGoogle() {
        logD("BillingServiceTAG", "connectionToGoogle")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                logBillingResult(billingResult)
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    // Runs on every successful setup, reconnects included, so details and purchase
                    // states are reloaded after each reconnect.
                    appScope().launch {
                        queryAllSkuDetails()
                        refreshAllPurchases()
                    }
                } else {
                    // A failed setup waits a minute before retrying, while a lost connection below
                    // retries after one second.
                    scheduleConnectionRetry(60000)
                }
            }

            override fun onBillingServiceDisconnected() {
                logD("BillingServiceTAG", "connectionToGoogle, onBillingServiceDisconnected")
                scheduleConnectionRetry(1000L)
            }
        })
    }


    private fun setSkuState(sku: String, skuState: SkuState) {
        if (skuStates[sku] == skuState) return
        skuStates[sku] = skuState
    }

    /**
     * Shared by the live update path and the refresh path. State is recorded only for skus already
     * in skuStates; then a PURCHASED purchase is consumed when every sku is in productSkus and
     * acknowledged otherwise. With productSkus empty, all is false for any purchase that has at
     * least one sku, so such purchases go to consumePurchaseOther.
     */
    private suspend fun processPurchases(purchasesList: List<Purchase>?) {
        purchasesList?.size
        if (purchasesList.isNullOrEmpty()) return

        for (purchase in purchasesList) {
            logD { "processPurchases inner, purchase: $purchase" }

            for (sku in purchase.skus) {
                if (skuStates.containsKey(sku)) {
                    // Example: a PURCHASED, unacknowledged premium_month purchase becomes
                    // SKU_STATE_PURCHASED here, and SKU_STATE_PURCHASED_AND_ACKNOWLEDGED only
                    // after consumePurchaseOther gets OK.
                    val state = when (purchase.purchaseState) {
                        Purchase.PurchaseState.PURCHASED ->
                            if (purchase.isAcknowledged) SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                            else SkuState.SKU_STATE_PURCHASED

                        Purchase.PurchaseState.PENDING -> SkuState.SKU_STATE_PENDING
                        else -> SkuState.SKU_STATE_UNPURCHASED
                    }
                    setSkuState(sku, state)
                }
            }

            // PENDING and other states stop here; they are handled when a later update or refresh
            // reports them as PURCHASED.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // 所有sku都是消耗性商品时消耗, 否则确认
                if (purchase.skus.all { productSkus.contains(it) }) {
                    consumePurchaseInApp(purchase)
                } else {
                    consumePurchaseOther(purchase)
                }
            }
        }
    }

    /**
     * A successful consume puts each sku back to SKU_STATE_UNPURCHASED, so isSkuAcknowledged stays
     * false for consumed items.
     */
    suspend fun consumePurchaseInApp(purchase: Purchase) {
        logD { "consumePurchaseInApp, purchase: $purchase" }
        // A purchase already in processingPurchases is skipped, so a second caller reaching it
        // while the first call is suspended returns without sending another consume request.
        if (processingPurchases.contains(purchase)) {
            logD { "consumePurchaseInApp, already processing: $purchase" }
            return
        }
        processingPurchases.add(purchase)
        val consumeResult = withContext(Dispatchers.IO) {
            val params = ConsumeParams.newBuilder().apply {
                setPurchaseToken(purchase.purchaseToken)
            }.build()
            suspendCoroutine { c -> billingClient.consumeAsync(params) { r, token -> c.resume(ConsumeResult(r, token)) } }
        }
        // Removed before the result is checked, so a failed consume is tried again when a later
        // refresh reports the purchase.
        processingPurchases.remove(purchase)

        val billingResult = consumeResult.billingResult
        logBillingResult(billingResult)
        val responseCode = billingResult.responseCode

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            val skuList = purchase.skus
            for (sku in skuList) {
                setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)

                // 通知
                UserAssetManager.refreshVipStatus("consumePurchaseInApp")
                // The VIP refresh and the event are sent once per sku of the purchase.
                EventBus.getDefault().post(SkuPurchaseEvent(sku))
            }
        }
    }


    /**
     * Acknowledges purchases that are not consumed.
     */
    suspend fun consumePurchaseOther(purchase: Purchase) {
        logD { "consumePurchaseOther, purchase: $purchase" }
        // Already acknowledged purchases return without posting events; processPurchases has
        // already set their state.
        if (purchase.isAcknowledged) {
            logD { "consumePurchaseOther, already acknowledged: ${purchase.skus.joinToString()}" }
            return
        }

        if (processingPurchases.contains(purchase)) {
            logD { "consumePurchaseOther, already processing: ${purchase.skus.joinToString()}" }
            return
        }
        processingPurchases.add(purchase)

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)

        val ackPurchaseResult = withContext(Dispatchers.IO) {
            // acknowledgePurchase reports only a BillingResult, which becomes the value of this
            // block.
            suspendCoroutine { c -> billingClient.acknowledgePurchase(params.build()) { c.resume(it) } }
        }
        // As in the consume path, the purchase leaves the set whatever the outcome, so a failed
        // acknowledgement can be retried by a later refresh.
        processingPurchases.remove(purchase)
        logBillingResult(ackPurchaseResult)

        val responseCode = ackPurchaseResult.responseCode

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            val skuList = purchase.skus
            for (sku in skuList) {
                // On OK, isSkuAcknowledged becomes true for each sku of the purchase.
                setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)

                // 通知
                UserAssetManager.refreshVipStatus("consumePurchaseOther")
                EventBus.getDefault().post(SkuPurchaseEvent(sku))
            }
        }
    }


    /**
     * Reads the cached state only; it is false until a refresh or an acknowledgement has recorded
     * the sku as acknowledged.
     */
    fun isSkuAcknowledged(sku: String): Boolean {
        return skuStates[sku] == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }


    fun launchBillingFlow(activity: Activity, sku: String) {
        AnalyticsLogger.logEvent("paint_buy_click", "sku", sku)

        // Set before the details check so that both the failure event below and the later
        // onPurchasesUpdated can name the sku.
        pendingSku = sku
        val skuDetails = skuDetailsMap[sku]
        logD { "launchBillingFlow, skuDetails: $skuDetails" }

        if (skuDetails == null) {
            AnalyticsLogger.logEvent("paint_buy_failure", "sku", sku, "reason", "no_sku_detail")
            ToastUtil.showResource(R.string.billing_purchase_service_failed)
            return
        }

        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        // This result only tells whether the flow could start; the purchase outcome arrives later
        // through onPurchasesUpdated.
        val billingResult = billingClient.launchBillingFlow(activity, params)
        logBillingResult(billingResult)
    }
}
