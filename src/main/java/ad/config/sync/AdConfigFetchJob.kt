/*
 * Downloads the ad placement config for this app's package and stores the raw JSON text in
 * AdConfigService's preference. It then stamps the fetch time, rebuilds the placement map and
 * posts AdConfigChangeEvent so listeners can reread placements.
 */
package ad.config.sync

import api.AppApi
import app.core.CoreApplication
import org.greenrobot.eventbus.EventBus

internal object AdConfigFetchJob {

    suspend fun updateConfigFromRemote() {
        try {
            AdConfigService.logger.log("readAdStrategyConfigFromRemote")
            val packageName = CoreApplication.getAppContext().packageName
            val stream = AppApi.service.downloadPolicyPlacement(packageName).byteStream()
            val contentStr = stream.bufferedReader().use {
                it.readText()
            }
            AdConfigService.prefConfig.put(contentStr)
            // Set only after the download and the store succeed. A failed request leaves the time
            // unchanged, so the daily gate in AdConfigUpdateJob lets a later session retry.
            AdConfigService.lastFetchTime = System.currentTimeMillis()
            AdConfigService.updateAdPlacements()
            EventBus.getDefault().post(AdConfigChangeEvent())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
