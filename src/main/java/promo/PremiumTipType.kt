/*
 * Pairs each premium tip kind, removing ads or unlocking resources, with an icon drawable and
 * message string resource.
 */
package promo

import tap.color.happy.paint.by.number.drawing.puzzle.R

enum class PremiumTipType(val iconRes: Int, val messageRes: Int) {
    /**
     * 去广告
     */
    REMOVE_AD(R.drawable.pic_remove_ad, R.string.premium_tip_dialog_remove_ad),

    /**
     * 解锁资源
     */
    UNLOCK_RESOURCE(R.drawable.pic_unlock_resource, R.string.premium_tip_dialog_unlock_resource);
}
