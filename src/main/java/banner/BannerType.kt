/*
 * Banner kinds whose value matches their ordinal, used as RecyclerView view types.
 */
package banner

enum class BannerType(val value: Int) {
    DAILY_PAINT(0),
    CATEGORY(1),
    BILL_GOLD(2),
    ADS(3)
}
