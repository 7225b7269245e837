package ads3

import com.norroro.ads.AcbAdPlacement
import app.timesync.TaggedLog
import java.util.ArrayList

/**
 * 一个广告位下的所有广告请求者集合。
 */
class RequesterGroup(
    val placement: AcbAdPlacement
) {
    /**
     * Tags every log line with the placement name and type.
     */
    val logger = TaggedLog("LiteAdsTAG").also {
        it.addTags(
            "GroupRequesterTAG",
            placement.name,
            placement.type
        )
    }
    val requesters = ArrayList<AdRequester>()

    init {
        logger.log("init")

        for (placementId in placement.placementIds) {
            logger.log("buildChildren : $placementId")
            // An unknown type throws, so one bad placement id aborts building the whole group.
            val requester = when (placementId.type) {
                "native" -> {
                    NativeRequester(placementId)
                }
                "banner", "native_banner" -> {
                    BannerRequester(placementId, placementId.type)
                }
                "interstitial" -> {
                    InterstitialRequester(placementId)
                }
                "app_open" -> {
                    AppOpenRequester(placementId)
                }
                "reward" -> {
                    RewardRequester(placementId)
                }
                else -> throw IllegalArgumentException("createRequester, not support ad type, type = ${placementId.type}")
            }
            logger.log("addRequesterGroup, requester = $requester")
            // Duplicates are skipped by equals; AdRequester does not override equals, so each new
            // instance is kept.
            if (!requesters.contains(requester)) {
                requesters += requester
                // 按优先级排序
                if (requesters.size > 1) {
                    // Re-sorted after every insert so the list stays in ascending priority order;
                    // the sort is stable, so equal priorities keep insertion order.
                    requesters.sortWith(RequesterPriorityComparator<AdRequester>())
                }
            }
        }

        logger.log("buildChildren, children size = ${requesters.size}")
        requesters.forEach {
            logger.log("buildChildren, requester = $it")
        }
    }
}
