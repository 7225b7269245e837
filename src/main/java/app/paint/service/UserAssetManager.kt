/*
 * Keeps the player's item counts and VIP flag in one UserAsset stored in preferences. Every call
 * reads it again and writes it back after a change. Reads prefer the v2 key. When v2 is empty, the
 * value under the old key is copied into v2 once. If that is also empty, a default with the stored
 * hint count and three wands, bombs and buckets is used. Item methods pick a field by an integer
 * type code, clamp at zero and post an AssetChangeEvent. The VIP flag is derived from acknowledged
 * subscription SKUs.
 */
package app.paint.service

import org.greenrobot.eventbus.EventBus
import billing2.BillVipStateEvent
import billing2.BillingService
import com.calvofen.by.number.data.model.UserAsset
import prefs.Pref
import vip.VipInfo

object UserAssetManager {
    val assetPref = Pref("default", "key_user_asset", UserAsset::class.java, null)
    val assetPrefV2 = Pref("default", "key_user_asset_v2", UserAsset::class.java, null)
    /**
     * Only seeds the hint count when neither key holds an asset; after that, hints live in the
     * asset.
     */
    val PREF_NUMBER_AVAILABLE_TIP_TIMES = Pref("available_tip_times", 3)

    fun getUserAsset(): UserAsset {
        val asset = assetPrefV2.value ?: run {
            val initAsset = assetPref.value?.let { it }
                ?: UserAsset(
                    hints = PREF_NUMBER_AVAILABLE_TIP_TIMES.value, magicWands = 3, bombs = 3, buckets = 3
                )
            saveUserAsset(initAsset)
            initAsset
        }
        return asset
    }

    fun saveUserAsset(userAsset: UserAsset) {
        assetPrefV2.value = userAsset
    }

    // asset type: 1 gems, 2 hints, 3 bombs, 4 buckets, 5 magic wands
    fun getItemCount(type: Int): Int {
        val asset = getUserAsset()
        return when (type) {
            1 -> {
                asset.gems
            }
            2 -> {
                asset.hints
            }
            5 -> {
                asset.magicWands
            }
            3 -> {
                asset.bombs
            }
            4 -> {
                asset.buckets
            }
            else -> {
                // Any type code outside 1 to 5 throws instead of returning a count.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    fun addItem(type: Int, count: Int): Int {
        val asset = getUserAsset()
        // Adds count, which may be negative, to the chosen field and clamps it at zero; for
        // example, 2 bombs plus -5 becomes 0, and 0 is returned.
        var finalCount = when (type) {
            1 -> {
                asset.gems = (asset.gems + count)
                if (asset.gems < 0) {
                    asset.gems = 0
                }
                asset.gems
            }
            2 -> {
                asset.hints = (asset.hints + count)
                if (asset.hints < 0) {
                    asset.hints = 0
                }
                asset.hints
            }
            5 -> {
                asset.magicWands = (asset.magicWands + count)
                if (asset.magicWands < 0) {
                    asset.magicWands = 0
                }
                asset.magicWands
            }
            3 -> {
                asset.bombs = (asset.bombs + count)
                if (asset.bombs < 0) {
                    asset.bombs = 0
                }
                asset.bombs
            }
            4 -> {
                asset.buckets = (asset.buckets + count)
                if (asset.buckets < 0) {
                    asset.buckets = 0
                }
                asset.buckets
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        // A zero count neither posts an event nor saves; the event carries the count after
        // clamping.
        if (count != 0) {
            EventBus.getDefault().post(AssetChangeEvent(type, finalCount))
            saveUserAsset(asset)
        }

        return finalCount
    }

    fun consumeItem(type: Int, amount: Int): Boolean {
        // Spends only when the full amount is on hand; for example, 2 hints with amount 3 returns
        // false and changes nothing. A negative amount passes the check and adds items.
        return if (getItemCount(type) >= amount) {
            addItem(type, -amount)
            true
        } else {
            false
        }
    }

    /**
     * Only nullness of vipInfo is checked; otherwise the stored flag decides.
     */
    fun isVipAvailable(vipInfo: VipInfo?): Boolean {
        if (vipInfo == null) {
            return false
        }
        return getUserAsset().isInVip
    }

    /**
     * Any one of the three acknowledged subscriptions turns VIP on. The asset is saved on every
     * call, but BillVipStateEvent is posted only when the flag flips.
     */
    fun refreshVipStatus(reason: String) {
        val asset = getUserAsset()
        val oldValue = asset.isInVip
        val hasWeek = BillingService.isSkuAcknowledged("premium_week")
        val hasMonth = BillingService.isSkuAcknowledged("premium_month")
        val hasYear = BillingService.isSkuAcknowledged("premium_year")
        asset.isInVip = hasWeek || hasMonth || hasYear
        saveUserAsset(asset)
        if (oldValue != asset.isInVip) {
            EventBus.getDefault().post(BillVipStateEvent())
        }
    }

}
