/*
 * Builds one requester for each placement id of an ad placement, ordered by ascending priority,
 * and loads them one after another through a single GroupLoadListener. Each requester's result
 * decides whether the chain stops or moves to the next index. The BooleanHolder inside the group
 * listener tracks whether any ads reached the caller.
 */
package ads3

import com.norroro.ads.AcbAdPlacement
import app.ads3.AdBase
import app.ads3.AdLoadListener
import app.ads3.AdResult
import app.timesync.TaggedLog
import state.BooleanHolder
import java.util.ArrayList

/**
 * 一个广告位下的所有广告请求者集合。
 */
class RequesterGroup(
    val placement: AcbAdPlacement
) {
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
            // The type string picks the requester class. "banner" and "native_banner" share
            // BannerRequester, which receives the type; any other type makes the constructor
            // throw.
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
            // None of the requesters overrides equals, so contains compares identities and each
            // newly built requester is added.
            if (!requesters.contains(requester)) {
                requesters += requester
                // 按优先级排序
                if (requesters.size > 1) {
                    // The list is re-sorted after each add. The comparator orders by priority
                    // value, so priority 1 is asked before 2; because the sort is stable, equal
                    // priorities keep their placement order.
                    requesters.sortWith(RequesterPriorityComparator<AdRequester>())
                }
            }
        }

        logger.log("buildChildren, children size = ${requesters.size}")
        requesters.forEach {
            logger.log("buildChildren, requester = $it")
        }
    }

    /**
     * Asks the requesters in priority order, the next one only when the one before brought no
     * ad; [listener] hears the ads and then one result (GroupLoadListener: success when any ad
     * came).
     */
    fun load(listener: AdLoadListener?) {
        logger.log("load, listener = $listener")
        loadFrom(0, GroupLoadListener(this, BooleanHolder(), listener))
    }

    private fun loadFrom(index: Int, groupListener: GroupLoadListener) {
        val requester = requesters.getOrNull(index)
        // Past the last requester, or when there are none, the group reports Error(2); the group
        // listener turns this into Success if ads came earlier.
        if (requester == null) {
            groupListener.onLoadResult(AdResult.Error(2))
            return
        }
        logger.log("load, requester = $requester")
        requester.load(object : AdLoadListener {
            override fun onAdLoaded(adList: List<AdBase>): Boolean = groupListener.onAdLoaded(adList)

            // Any non-success result, whatever its code, moves on to the next requester. For
            // example, with three requesters, failures at index 0 and index 1 lead to index 2.
            override fun onLoadResult(adResult: AdResult) {
                if (adResult is AdResult.Success) {
                    groupListener.onLoadResult(adResult)
                } else {
                    loadFrom(index + 1, groupListener)
                }
            }
        })
    }
}
