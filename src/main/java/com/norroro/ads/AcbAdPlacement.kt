package com.norroro.ads

/**
 * One ad placement of the ad config (acb_ad_config or its server copy): how many loaded ads to
 * keep, the ad type, the placement whose ads it may borrow, and its ad unit ids.
 */
data class AcbAdPlacement(
    val name: String,
    val cachePoolSize: Int,
    val type: String,
    val associated: String?,
    val placementIds: List<AcbAdPlacementId>,
)
