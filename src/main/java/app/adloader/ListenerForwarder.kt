/*
 * Connects one requester round back to its owning loader, filling the shared cache and scheduling
 * the next round.
 */
package app.adloader

import ad.config.sync.AdConfigService
import app.ads3.AdBase
import app.ads3.AdLoadListener
import app.ads3.AdResult

class ListenerForwarder(private val owner: AdLoaderBase): AdLoadListener {
    /**
     * Clears isLoading and reschedules after AdConfigService.requestIntervalTime seconds, so
     * loading repeats for as long as rounds keep finishing.
     */
    override fun onLoadResult(result: AdResult) {
        owner.isLoading = false
        owner.logger.log("startLoadAd, onLoadFinish, result = $result  cache size = ${owner.adCachePool.size}  ")
        for (adBase in owner.adCachePool) {
            owner.logger.log("startLoadAd, onLoadFinish, ad = $adBase")
        }
        owner.setSource(AdConfigService.requestIntervalTime)
    }

    /**
     * Every delivered ad enters the pool before waiting requests are served. It always returns
     * true, so the requester treats all ads as accepted.
     */
    override fun onAdLoaded(ads: List<AdBase>): Boolean {
        owner.adCachePool.addAll(ads)
        owner.logger.log("startLoadAd, onAdLoaded,  adCachePool size = ${owner.adCachePool.size}")
        owner.tryTakeAdFromCache()
        return true
    }
}
