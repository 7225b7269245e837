/*
 * Base class for placement-specific ad loaders. Each subclass implements load and reports through
 * an AdLoadListener, using the shared logger and loading flag. RequesterGroup sorts instances by
 * priority and asks them in turn.
 */
package ads3

import app.ads3.AdLoadListener
import com.google.android.gms.ads.ResponseInfo
import com.norroro.ads.AcbAdPlacementId
import app.timesync.TaggedLog

abstract class AdRequester(
    val placementId: AcbAdPlacementId
) {
    val logger = TaggedLog("LiteAdsTAG").also {
        it.addTags(
            "AdRequesterTAG",
            placementId.placement,
            placementId.name
        )
    }
    val name = placementId.name
    val priority = placementId.priority
    var loading = false

    /**
     * 加载广告。
     */
    abstract fun load(callback: AdLoadListener?)

    /**
     * Logs the response id, the mediation adapter, the loaded adapter's source id, and each
     * adapter's class and latency. A null response logs nothing.
     */
    fun printResponseInfo(response: ResponseInfo?) {
        if (response == null) return
        logger.log("printResponseInfo, responseId = ${response.responseId}")
        logger.log("printResponseInfo, mediationAdapterClassName = ${response.mediationAdapterClassName}")
        logger.log("printResponseInfo, adSourceId = ${response.loadedAdapterResponseInfo?.adSourceId}")
        response.adapterResponses.forEach {
            logger.log("printResponseInfo, adapterClassName = ${it.adapterClassName}")
            logger.log("printResponseInfo, latencyMillis = ${it.latencyMillis}")
        }
    }

    override fun toString(): String {
        return "AcbAdRequester(name='$name', priority=$priority)"
    }
}
