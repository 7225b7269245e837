/*
 * Base for loaded ads: copies cpm and priority from the placement at construction, stamps the load
 * time, and tracks a used flag that isFresh reads.
 */
package app.ads3

import com.norroro.ads.AcbAdPlacementId
import app.timesync.TaggedLog

abstract class AdBase(val placementId: AcbAdPlacementId) {

    val logger = TaggedLog("LiteAdsTAG")
    protected var used = false
    var source:Int = 0
    var cpm:Double
    var loadTime:Long
    var priority:Int
    init {
        logger.addTags("AcbAdTAG", placementId.name)
        cpm = placementId.cpm
        priority = placementId.priority
        loadTime = System.currentTimeMillis()
    }

    open fun markUsed(){
        used = true
    }

    open fun isFresh(): Boolean {
        return if(used){
            false
        }else{
            var delta = (System.currentTimeMillis() - loadTime)
            // Fresh only while unused and loaded within 86,400,000 ms (24 hours); at exactly 24
            // hours delta is not greater, so it still counts as fresh.
            return !(delta > 86400_000L * 1)
        }
    }

    open override fun toString(): String  = "${javaClass.kotlin.simpleName}(${hashCode()},source=$source,priority=$priority,cpm=$cpm)"

}
