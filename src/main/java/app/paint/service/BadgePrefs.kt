/*
 * Two stored timestamps mark when each badge was last shown, so a badge is posted at most once per
 * day.
 */
package app.paint.service

import prefs.Pref

object BadgePrefs {

    /**
     * 最后一次显示了推荐页红点的时间
     * unit: timeStamp
     */
    val exploreBadgeTimePref = Pref<Long>("pref_last_show_explore_oil_bage_time", 0L)

    /**
     * 最后一次显示了每日推荐红点的时间
     */
    val dailyBadgeTimePref = Pref("pref_last_show_daily_bage_time", 0L)
}
