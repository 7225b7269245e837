package app.ads3

/**
 * Callbacks for one displayed ad, from show to close.
 */
interface AdEventListener {
    //ad show
    fun onAdShown()
    //ad failed to show
    fun onAdFailed(reason: String)
    //ad clicked
    fun onAdClicked()
    //ad closed
    fun onAdClosed()
}
