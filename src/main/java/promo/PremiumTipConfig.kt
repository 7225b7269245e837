package promo

import prefs.Pref as Preference

/**
 * Order here is the order the tips are listed.
 */
val premiumTips = listOf(PremiumTipType.REMOVE_AD, PremiumTipType.UNLOCK_RESOURCE)

/**
 * Default 0 means the tip has never been shown.
 */
val PREF_LAST_SHOW_PREMIUM_TIP = Preference("pref_last_show_premium_tip", 0L)
