package app.ads3

/**
 * Show-time callbacks without a close event.
 */
interface AdShowListener {
    fun onAdShown()
    fun onAdShowFailed(msg: String)
    fun onAdClicked()
}
