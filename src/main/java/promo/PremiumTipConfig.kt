/*
 * Premium tip types in order, and the last-shown timestamp pref, defaulting to 0.
 */
package promo

import prefs.Pref

val premiumTips = listOf(PremiumTipType.REMOVE_AD, PremiumTipType.UNLOCK_RESOURCE)

val PREF_LAST_SHOW_PREMIUM_TIP = Pref("pref_last_show_premium_tip", 0L)
