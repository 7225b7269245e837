/*
 * Contract for loading ads with an optional listener and handing out an AdBase, or null.
 */
package app.ads3

import android.content.Context

interface AdManager {

    fun setSource(source:Int = 0)

    fun load(context: Context,forceRefresh:Int = 0,adListener: AdLoadListener?)

    fun pollAd():AdBase?

    fun peek():AdBase?

}
