/*
 * Downloads the ad strategy config and parses it with AdStrategyService's Gson. It makes the
 * config's current app strategy live in memory, then persists the whole config and stamps the
 * fetch time.
 */
package ad.config.sync

import api.AppApi
import com.norroro.ads.sdk.config.AcbAdStrategyConfig

internal object StrategyFetchJob {

    suspend fun readAdStrategyConfigFromRemote() {
        try {
            AdStrategyService.logger.log("readAdStrategyConfigFromRemote")
            val stream = AppApi.service.getAdConfig().byteStream()
            val contentStr = stream.bufferedReader().use {
                it.readText()
            }
            val config = AdStrategyService.gson.fromJson(contentStr, AcbAdStrategyConfig::class.java)
            AdStrategyService.logger.log("remote config = $config")
            val strategy = config.currentAppStrategy
            // The live strategy is switched before the preference write, so in-memory checks use
            // the new strategy right away.
            AdStrategyService.currentStrategy = strategy
            AdStrategyService.logger.log("remote, currentAdStrategy: ${AdStrategyService.currentStrategy}")
            AdStrategyService.prefStrategy.put(config)
            AdStrategyService.lastFetchTime = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
