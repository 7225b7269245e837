/*
 * Decides whether the premium tip may appear: never for VIP users, never on the install day, and
 * at most once per calendar day. A true result also stores the current time in
 * PREF_LAST_SHOW_PREMIUM_TIP, so each successful canShow call counts as a showing.
 */
package promo

import app.paint.service.TimeUtils
import app.paint.service.UserAssetManager
import app.timesync.AppInstallState
import ui.dialogs.DialogGuard
import app.util2.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date

class PremiumTipPolicy : DialogGuard() {

    override fun canShow(): Boolean {
        if (UserAssetManager.getUserAsset().isInVip) {
            return false
        }
        // Never on the day of installation
        val today = System.currentTimeMillis()
        val firstInstallTime = AppInstallState.firstInstallTime.value
        // Days are compared using yyyy-MM-dd strings in the app's locale.
        val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
        if (TimeUtils.isSameDay(firstInstallTime, format, format.format(Date(today)))) {
            return false
        }
        // At most once per day
        val now = System.currentTimeMillis()
        val lastShowTime = PREF_LAST_SHOW_PREMIUM_TIP.value
        val lastShowFormat = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
        if (TimeUtils.isSameDay(lastShowTime, lastShowFormat, lastShowFormat.format(Date(now)))) {
            return false
        }
        // Written only when every check passes, so a refusal does not use up the day.
        PREF_LAST_SHOW_PREMIUM_TIP.value = System.currentTimeMillis()
        return true
    }
}
