/*
 * Throttles strategy fetches so that a fetch runs on the IO dispatcher only when at least 7200000
 * ms have passed since the last successful one.
 */
package ad.config.sync

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal object StrategyUpdateJob {

    suspend fun tryUpdateAdStrategyConfigFromRemote() {
        // lastFetchTime starts at 0, so the first call in a process always fetches.
        val interval = System.currentTimeMillis() - AdStrategyService.lastFetchTime
        // 每两个小时更新一次
        if (interval < 7200000L) {
            return
        }
        withContext(Dispatchers.IO) {
            StrategyFetchJob.readAdStrategyConfigFromRemote()
        }
    }

}
