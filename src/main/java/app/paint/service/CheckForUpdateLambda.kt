/*
 * Runs as a callback that takes whether an update is needed. It opens the update activity only
 * when an update is needed, no popup window is open, and the stored last check fell on a different
 * day than now. The stored last check is kept in CheckUpdatePrefs. That time is saved before the
 * launch, so this path opens the screen at most once per day.
 */
package app.paint.service

import android.content.Context
import android.content.Intent
import com.norroro.app.libcommon.checkupdate.CheckForUpdateActivity
import handler.UpdateHandler
import logger.logD
import popup.PopupManager
import app.util2.ViewUtils
import update.UpdateHolder
import java.text.SimpleDateFormat
import java.util.Date

internal class CheckUpdateLambda(private val context: Context) : (Boolean) -> Unit {

    override fun invoke(needUpdate: Boolean) {
        logD("checkForUpdate, needUpdate = $needUpdate")
        if (!needUpdate) {
            return
        }
        // Any open PopupManager window skips the update screen without recording a time, so a
        // later call on the same day can still show it.
        val hasWindowShow = PopupManager.windows.isNotEmpty()
        logD("checkForUpdate, hasWindowShow = $hasWindowShow")
        if (!hasWindowShow) {
            val pref = CheckUpdatePrefs.PREF_LAST_CHECK_UPDATE_TIME
            // Defaults to 0 before the first launch, which formats to the epoch date, far from
            // today, so the first qualifying call counts as a new day.
            val lastCheckUpdateTime: Long = pref.value
            val now = System.currentTimeMillis()
            val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
            // only show the update screen once per day
            val isNotSameDay = !TimeUtils.isSameDay(now, format, format.format(Date(lastCheckUpdateTime)))
            if (isNotSameDay) {
                // Saved before the launch, so a second call on the same day is skipped even if the
                // update screen is closed early.
                pref.value = System.currentTimeMillis()
                // UpdateHolder.callback gets a fresh UpdateHandler on every launch.
                UpdateHolder.callback = UpdateHandler()
                val intent = Intent(context, CheckForUpdateActivity::class.java)
                // Needed to start an activity from a context that may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
