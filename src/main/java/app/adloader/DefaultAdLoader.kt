/*
 * Uses the base behaviour unchanged, so pollAd never returns associated ads, though peek may.
 */
package app.adloader

import com.norroro.ads.AcbAdPlacement

internal class DefaultAdLoader(placement: AcbAdPlacement): AdLoaderBase(placement) {
}
