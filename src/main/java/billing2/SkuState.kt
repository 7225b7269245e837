/*
 * Four values; a pending purchase is neither unpurchased nor yet purchased.
 */
package billing2

/** Where one sku stands with Play: the premium plans count only once acknowledged. */
enum class SkuState {
    SKU_STATE_UNPURCHASED,
    SKU_STATE_PENDING,
    SKU_STATE_PURCHASED,
    SKU_STATE_PURCHASED_AND_ACKNOWLEDGED,
}
