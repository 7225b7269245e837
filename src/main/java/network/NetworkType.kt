package network

/** Names of the network kinds the ad and splash analytics report (codes as their callers work them out). */
object NetworkType {
    fun toName(type: Int): String = when (type) {
        1 -> "none"
        2 -> "wifi"
        4 -> "2g"
        5 -> "3g"
        6 -> "4g"
        else -> "mobile"
    }
}
