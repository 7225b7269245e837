/*
 * Adapts a group load to the caller's listener, and records in the shared BooleanHolder whether
 * any requester delivered ads. Every result it receives is replaced: it becomes Success if ads
 * arrived earlier through onAdLoaded, and Error(2) otherwise, whatever the incoming result said.
 */
package ads3

import app.ads3.AdBase
import app.ads3.AdLoadListener
import app.ads3.AdResult
import app.option.NoneOption
import app.option.SomeOption
import state.BooleanHolder

class GroupLoadListener(val group: RequesterGroup, val config: BooleanHolder, val callback: AdLoadListener?) :
    AdLoadListener {

    override fun onLoadResult(result: AdResult) {
        val finalResult = (if (config.value) SomeOption(AdResult.Success) else NoneOption).let {
            when (it) {
                is NoneOption -> AdResult.Error(2)
                is SomeOption<*> -> it.value as AdResult
            }
        }
        group.logger.log("load, onAdLoaded, finalResult = $finalResult")
        callback?.onLoadResult(finalResult)
    }

    override fun onAdLoaded(ads: List<AdBase>): Boolean {
        group.logger.log("load, onAdLoaded")
        config.value = true
        callback?.onAdLoaded(ads)
        return true
    }
}
