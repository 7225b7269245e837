package com.norroro.ads

/** One ad unit id of placement [placement], with its order among the others and its expected cpm. */
data class AcbAdPlacementId(
    val name: String,
    val placement: String,
    val id: String,
    val type: String,
    val priority: Int,
    val cpm: Double,
)
