package app.analytics

import app.core.CoreApplication
import billing2.PurchaseReportInfo
import com.appsflyer.AppsFlyerLib
import tap.color.happy.paint.by.number.drawing.puzzle.R

object RevenueConfig {
    /**
     * Read from string resources on first access, so the application context must already be set.
     */
    val revenueKey by lazy { CoreApplication.getAppContext().getString(R.string.google_play_revenue_key) }

    var initialized = false

    /**
     * Replaced wholesale by the attribution listener on each successful conversion callback.
     */
    var attributionData = HashMap<String, Any>()

    /** A completed Play purchase goes to AppsFlyer, which checks it with the app's Play public key. */
    fun logInAppPurchase(info: PurchaseReportInfo) {
        if (!initialized) return
        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(
            CoreApplication.getAppContext(), revenueKey, info.signature, info.purchaseOriginalJson,
            info.price, info.priceCurrencyCode, null,
        )
    }
}
