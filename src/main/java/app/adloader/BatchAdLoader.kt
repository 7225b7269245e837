/*
 * A loader that keeps at most one waiting request and builds its associated-ad copies as
 * CustomAppOpenAdPlacement objects.
 */
package app.adloader

import ads2.CustomAppOpenAdPlacement
import android.content.Context
import app.ads3.AdBase
import app.ads3.AdLoadListener
import app.ads3.AdResult
import com.norroro.ads.AcbAdPlacement

internal class BatchAdLoader(placement: AcbAdPlacement):AdLoaderBase(placement) {
    /**
     * Only the newest waiting request is told AdResult.Error(5), and any older ones are dropped
     * silently. The new call then fully replaces them.
     */
    override fun load(context: Context, count: Int, listener: AdLoadListener?) {
        logger.log("AcbAdLoader  load, isLoading = $isLoading  listener = ${listener.hashCode()}")
        if (listenerCache.isNotEmpty()) {
            listenerCache.last().get()?.let {
                it.listener?.onLoadResult(AdResult.Error(5))
            }
            listenerCache.clear()
        }
        super.load(context, count, listener)
    }

    /**
     * The copy takes cpm and priority so it ranks the same as its source.
     */
    override fun copyAd(ad: AdBase): AdBase? {
        return CustomAppOpenAdPlacement(placement).apply {
            cpm = ad.cpm
            priority = ad.priority
        }
    }
}
