/*
 * Holds only the names; each placement's settings come from its entry in the ad config.
 */
package common

/**
 * The placements of acb_ad_config that the application starts loading at once: app-open "iron",
 * interstitial "gold", rewarded "diamond", native "silver" and banner "copper".
 */
object AdPlacements {
    val placements: Array<String> = arrayOf("iron", "gold", "diamond", "silver", "copper")
}
