/*
 * Keeps a per-placement cache of loaded ads ordered by AdPriorityComparator and a list of waiting
 * load requests, and hands cached ads to those requests as they arrive. load queues a request and
 * calls setSource, which posts a request through adRequester on the main thread; returned ads flow
 * through ListenerForwarder into adCachePool and then tryTakeAdFromCache. pollAd and peek compare
 * the top cached ad's cpm with that of an associated placement's loader, which is consulted only
 * when the strategy switch is on and enough sessions have passed. isLoading is the shared flag
 * that stops overlapping requests, and an activity state event fails requests tied to a finishing
 * Activity.
 */
package app.adloader

import ad.config.sync.AdStrategyService
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ads3.AdBase
import app.ads3.AdLoadListener
import app.ads3.AdManager
import app.ads3.AdResult
import app.ads4.MediationInitializer
import app.timesync.TaggedLog
import com.norroro.ads.AcbAdPlacement
import utils.BitmapUtils as EventBusHelper
import ads3.RequesterGroup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import lifecycle.ActivityStateEvent
import lifecycle.SessionObserver
import java.lang.ref.SoftReference
import java.util.PriorityQueue

abstract class AdLoaderBase(val placement: AcbAdPlacement) : AdManager {


    val logger = TaggedLog("LiteAdsTAG")

    /**
     * The head of this queue is the ad the comparator ranks first, and peek and poll read that
     * head. Iterating a PriorityQueue does not follow that order, so tryTakeAdFromCache sorts a
     * copy before taking ads.
     */
    val adCachePool: PriorityQueue<AdBase> =
        PriorityQueue(11, AdPriorityComparator.comparator)
    /**
     * Requests are held softly, so the garbage collector may clear one; tryTakeAdFromCache drops
     * cleared entries.
     */
    val listenerCache: ArrayList<SoftReference<ListenerPair>> = ArrayList()


    /**
     * Set true when a scheduled request fires and reset by ListenerForwarder.onLoadResult. load
     * schedules a new request only while it is false.
     */
    var isLoading: Boolean = false


    var adRequester: RequesterGroup = RequesterGroup(placement)

    init {
        logger.addTags("AcbLoader", placement.name, placement.type)
        // Registering here lets handleActivityStateChangeEvent receive events. It runs in the base
        // constructor, before any subclass fields are set.
        EventBusHelper.register(EventBus.getDefault(), this)
    }

    val handler = Handler(Looper.getMainLooper())
    /**
     * The delay is in seconds, so 30 posts the request 30000 ms later. Removing pending callbacks
     * first means only the most recent schedule fires. Each fired request gets its own
     * ListenerForwarder.
     */
    override fun setSource(delay: Int) {
        logger.log("supplement, intervalTime = $delay")
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            isLoading = true
            adRequester.load(listener = buildListener())
        }, delay * 1000L)
    }

    /**
     * Stale ads are pruned first so a new listener is never handed an expired ad. A null listener
     * only prunes and possibly schedules. With a listener, cached ads are served at once, and
     * setSource(0) starts a request on the next main-loop pass if none is running.
     */
    override fun load(context: Context, count: Int, listener: AdLoadListener?) {
        logger.log("load, listener = $listener")
        removeUnavailableAds()
        listener?.let {
            listenerCache.add(SoftReference(ListenerPair(context, listener, count)))
            tryTakeAdFromCache()
        }
        logger.log("load, try supplement, isLoading = $isLoading")
        if (!isLoading) {
            setSource(0)
        }
    }


    private fun buildListener(): AdLoadListener {
        return ListenerForwarder(this)
    }


    /**
     * -1.0 marks "no ad". If both sides are empty, a refill is requested. On a tie the own head
     * wins and is removed from the pool. For example, own cpm 2.0 against associated 3.5 returns
     * copyAd of the associated ad, which stays in its own loader because it was only peeked.
     */
    override fun pollAd(): AdBase? {
        logger.log("fetch ")
        val adCpm = adCachePool.peek()?.cpm ?: -1.0

        var acbAd: AdBase? = null
        val associatedAd = getAssociatedLoader()?.peek()
        val associatedAdCpm = associatedAd?.cpm ?: -1.0
        logger.log("fetch, adCpm = $adCpm  associatedAdCpm = $associatedAdCpm")
        if (adCpm == -1.0 && associatedAdCpm == -1.0) {
            // 都没有广告填充
            setSource()
        } else if (adCpm >= associatedAdCpm) {
            logger.log("fetchFromSelf")
            removeUnavailableAds()
            acbAd = adCachePool.poll()
            logger.log("fetchFromSelf, acbAd = $acbAd")
            setSource()
        } else {
            associatedAd?.let {
                acbAd = copyAd(it)
            }
        }
        logger.log("fetch, acbAd = $acbAd")
        return acbAd
    }

    /**
     * The base returns null, so a loader that does not override this never returns an associated
     * ad from pollAd.
     */
    open fun copyAd(ad: AdBase): AdBase? = null

    fun removeUnavailableAds(): Boolean {
        logger.log("checkAvailableAd, before  adCachePool size = ${adCachePool.size}")
        // filter builds a separate list first, so the queue is not changed while it is being
        // iterated. Each stale ad is marked used before removal.
        val removeList = adCachePool.filter { !it.isFresh() }
            .also {
                it.forEach { ad ->
                    logger.log("checkAvailableAd, remove and destroy ad  = $ad")
                    ad.markUsed()
                    adCachePool.remove(ad)
                }
            }
        logger.log("checkAvailableAd, after  adCachePool size = ${adCachePool.size}")
        return removeList.isNotEmpty()
    }

    /**
     * Returns null unless the switch is on and the stored session index is at least safeSession.
     * With safeSession 3 and index 2 it returns null. It also returns null when the placement has
     * no associated placement.
     */
    fun getAssociatedLoader(): AdManager? {
        // associated loading needs the strategy switch and enough sessions
        val strategyItem = AdStrategyService.currentStrategy.adAssociated
        val strategyLogger = AdStrategyService.logger
        strategyLogger.log("canAdAssociated, strategyItem = $strategyItem ")
        val strategySwitch = strategyItem.switch
        val safeSession = strategyItem.safeSession
        val sessionReached = SessionObserver.PREF_SESSION_INDEX.value >= safeSession
        val canAdAssociated = strategySwitch && sessionReached
        strategyLogger.log("canAdAssociated, result = $canAdAssociated strategy = $strategySwitch, source = $sessionReached")
        if (!canAdAssociated) {
            return null
        }
        val associatedPlacement = placement.associated
        return associatedPlacement?.let { MediationInitializer.getPlacementLoader(associatedPlacement) }
    }

    /**
     * Walks waiting requests in insertion order and offers each one up to count top-ranked ads,
     * removing them only if its listener accepts. A request that gets count ads succeeds and is
     * dropped. Otherwise its count falls by the number offered: count 3 with 2 ads left becomes 1,
     * and the loop then stops on the empty pool. Removals are gathered and applied after the loop,
     * so the list is not changed while it is being iterated.
     */
    fun tryTakeAdFromCache() {
        logger.log("tryTakeAdFromCache, cachedListener size = ${listenerCache.size}")
        val removeListeners = mutableListOf<SoftReference<ListenerPair>>()
        for (ref in listenerCache) {
            logger.log("tryTakeAdFromCache, ad cache size = ${adCachePool.size}")
            if (adCachePool.isEmpty()) {
                break
            }
            val listenerPair = ref.get()
            logger.log("tryTakeAdFromCache, listenerPair = $listenerPair")
            if (listenerPair != null) {
                val listener = listenerPair.listener
                val resultAdList = adCachePool.sortedWith(AdPriorityComparator.comparator).take(listenerPair.count)
                val availableLoadResult = listener.onAdLoaded(resultAdList)
                logger.log("tryTakeAdFromCache, consume ad, result = $availableLoadResult")
                if (availableLoadResult) {
                    adCachePool.removeAll(resultAdList)
                }
                logger.log("tryTakeAdFromCache, finish onAdLoaded, resultAdList size = ${resultAdList.size}  result = $availableLoadResult  ad cache size = ${adCachePool.size}")
                if (resultAdList.size >= listenerPair.count) {
                    listener.onLoadResult(AdResult.Success)
                    removeListeners.add(ref)
                } else {
                    listenerPair.count -= resultAdList.size
                }
            } else {
                removeListeners.add(ref)
            }
        }

        listenerCache.removeAll(removeListeners)

        logger.log("tryTakeAdFromCache, removeListeners size = ${removeListeners.size}   cachedListener size = ${listenerCache.size}   adCachePool size = ${adCachePool.size} ")
    }

    /**
     * Runs on the main thread. For events whose state is 5, every waiting request whose context is
     * a finishing Activity is sent AdResult.Error(3) and removed. Requests with other contexts or
     * cleared references stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleActivityStateChangeEvent(event: ActivityStateEvent) {
        event.activity?.let {
            if (event.state == 5) {
                logger.log("handleActivityStateChangeEvent  --> $it destroy")
                val removeList = listenerCache.filter { it.get()?.context is Activity && (it.get()?.context as Activity).isFinishing }
                    .onEach { it.get()?.listener?.onLoadResult(AdResult.Error(3)) }
                listenerCache.removeAll(removeList)
                logger.log("checkAvailableListener, removeListeners size = ${removeList.size}   cachedListeners size = ${listenerCache.size}")
            }
        }

    }



    /**
     * Uses the same comparison as pollAd but removes nothing, and it returns the associated ad
     * itself rather than a copy. A refill is requested whenever the own cpm is at most 0, which
     * covers the empty case. For example, no own ad with associated cpm 1.2 returns the associated
     * ad and schedules a load.
     */
    override fun peek():AdBase? {
        logger.log("peek Ad")
        removeUnavailableAds()
        val acb = adCachePool.peek()
        val associatedAdLoader = getAssociatedLoader()
        val associatedAdLoaderResult = associatedAdLoader?.peek()
        val acbValue = acb?.cpm ?: -1.0
        val associatedValue = associatedAdLoaderResult?.cpm ?: -1.0
        logger.log("peek, acbAd = $acb, associatedAd = $associatedAdLoaderResult")
        val peekAd = when {
            acbValue == -1.0 && associatedValue == -1.0 -> null
            acbValue >= associatedValue ->acb
            associatedValue > acbValue -> associatedAdLoaderResult
            else -> null
        }
        if (acbValue <=0.0) {
            setSource()
        }
        logger.log("peek Ad, peekAd = ${peekAd}}")
        return peekAd
    }

}
