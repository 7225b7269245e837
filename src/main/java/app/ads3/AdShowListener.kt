package app.ads3

import com.google.android.gms.ads.AdValue

/**
 * Show-time callbacks without a close event.
 */
interface AdShowListener {
    fun onAdShown()
    fun onAdShowFailed(msg: String)
    fun onAdClicked()

    /** Revenue of a paid event of the shown ad (native ads); a listener that doesn't count it ignores it. */
    fun onPayAdRevenue(adValue: AdValue) {}
}
