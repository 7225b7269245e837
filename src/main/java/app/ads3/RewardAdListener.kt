package app.ads3

/**
 * Like the event listener, plus a callback once the reward is granted.
 */
interface RewardAdListener {
    //ad show
    fun onAdShown()
    //ad failed to show
    fun onAdFailed(reason: String)
    //ad clicked
    fun onAdClicked()
    //ad closed
    fun onAdClosed()
    //ad has rewarded
    fun onAdRewarded()
}
