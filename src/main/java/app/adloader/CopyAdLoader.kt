/*
 * Keeps the base loader's queuing of multiple requests and wraps associated ads in AcbAdWrapper,
 * copying their cpm and priority.
 */
package app.adloader

import ads.custom.AcbAdWrapper
import app.ads3.AdBase
import com.norroro.ads.AcbAdPlacement

internal class CopyAdLoader(placement: AcbAdPlacement):AdLoaderBase(placement) {

    override fun copyAd(ad: AdBase): AdBase? {
        return AcbAdWrapper(placement).apply {
            cpm = ad.cpm
            priority = ad.priority
        }
    }

}
