package ads

/** Flags of the in-house (custom) ads. */
object AdSettings {
    /** True while an in-house ad screen (AdActivity) is open. */
    var isAdActivityShowing = false

    /** Switches the old in-house rewarded ad off (CustomRewardAd then fails to show); nothing turns it on. */
    val ad_old_killswitch = false
}
