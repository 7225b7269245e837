/*
 * Pairs a banner type with an untyped payload that each holder casts itself.
 */
package banner

data class BannerItem(val type: BannerType, val data: Any?)
