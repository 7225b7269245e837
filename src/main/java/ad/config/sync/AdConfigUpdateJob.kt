/*
 * Gates the remote ad config fetch to at most once per calendar day. It compares today with the
 * day of AdConfigService.lastFetchTime, both formatted as yyyy-MM-dd in the app's locale.
 */
package ad.config.sync

import app.paint.service.TimeUtils
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.util2.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date

internal object AdConfigUpdateJob {

    suspend fun tryUpdateFromRemote() {
        // A lastFetchTime of 0 gives the epoch date, which is not today.
        val lastFetchDate = Date(AdConfigService.lastFetchTime)
        val now = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
        // 与上次拉取在同一天则跳过
        if (
            TimeUtils.isSameDay(
                now,
                format,
                format.format(lastFetchDate)
            )
        ) {
            return
        }

        // The fetch runs on the IO dispatcher rather than the caller's.
        withContext(Dispatchers.IO) {
            AdConfigFetchJob.updateConfigFromRemote()
        }
    }

}
