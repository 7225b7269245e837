package promo

import androidx.appcompat.widget.s0_2
import app.paint.service.UserAssetManager
import app.timesync.LiteAppInfoUtils
import ui.dialogs.DialogGuard
import util.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date

class PremiumTipPolicy : DialogGuard() {

    /**
     * Records today as the last show time whenever it returns true, so calling it changes state.
     */
    override fun canShow(): Boolean {
        // VIP users never see the premium tip.
        if (UserAssetManager.userAsset.isInVip) {
            return false
        }
        // Never on the day of installation
        val today = System.currentTimeMillis()
        val firstInstallTime = LiteAppInfoUtils.FIRST_INSTALL_TIME.value
        val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getAppLocale())
        // Skips the tip when the install time falls on today's date in the app locale.
        if (s0_2.i(firstInstallTime, format, format.format(Date(today)))) {
            return false
        }
        // At most once per day
        val now = System.currentTimeMillis()
        val lastShowTime = PREF_LAST_SHOW_PREMIUM_TIP.value
        val lastShowFormat = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getAppLocale())
        // Same date check against the last show time, limiting the tip to once per calendar day.
        if (s0_2.i(lastShowTime, lastShowFormat, lastShowFormat.format(Date(now)))) {
            return false
        }
        // Marks the tip as shown so later checks today return false.
        PREF_LAST_SHOW_PREMIUM_TIP.value = System.currentTimeMillis()
        return true
    }
}
