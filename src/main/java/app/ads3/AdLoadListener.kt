/*
 * Load callbacks: one gets the loaded ads and returns a Boolean, the other gets an AdResult.
 */
package app.ads3

interface AdLoadListener {
    fun onAdLoaded(adList:List<AdBase>):Boolean
    fun onLoadResult(adResult: AdResult)
}
