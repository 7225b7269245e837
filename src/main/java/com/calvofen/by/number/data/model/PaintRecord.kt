/*
 * PaintRecord tracks painting progress on one artwork: overall path counts, per-color
 * PaintColorRecord entries keyed by color index, timing, tip use and the applied frame and sticker
 * ids. finishPath advances the counters and sets finished, the percent and lookup methods read
 * them back, and reset clears progress but keeps the color entries.
 */
package com.calvofen.by.number.data.model

import android.text.TextUtils
import androidx.annotation.Keep
import app.feed.PaintColorRecord

/**
 * 绘制的记录
 */
@Keep
data class PaintRecord(
        val itemId: String, //itemID
        var isUnlocked: Boolean = false, //作品是否被解锁
        var totalCount: Int = 0, //总共要绘制的path数量
        var finishedCount: Int = 0, //已经绘制的path数量
        val finishedColorRecords: HashMap<Int, PaintColorRecord> = hashMapOf<Int, PaintColorRecord>(), //此作品每种颜色的绘制记录
        var duration: Long = 0, //作品时长
        var finished: Boolean = false, //是否绘制完成
        var isCollect: Boolean = false, //是否收藏
        var isShared: Boolean = false, //是否分享
        var isReportFinished: Boolean = false, //是否上报完成
        var isRemovedWaterMask: Boolean = false, //是否去除水印
        var useTipTimes: Int = 0,      //作品已使用提示次数
        var startTime: Long = System.currentTimeMillis(),   //开始绘制该作品的时间
        var lastUpdateTime: Long = System.currentTimeMillis(),    //作品最后一次更新时间
        var isObtainTodayReward: Boolean = false, //是否领取当日奖励
        var effectFrameId: String? = null,      //作品已使用特效框ID
        var effectStickerId: String? = null  //作品已使用贴图ID
)  {

    /**
     * 已完成的所有pathId
     */
    fun getFinishedPathIds() : List<String>{
        // Joins each color's finishedPathIds in map iteration order, so an id stored under two
        // colors appears twice.
        val list = arrayListOf<String>()
        for(entry in finishedColorRecords.entries){
            list.addAll(entry.value.finishedPathIds)
        }
        return list
    }

    /**
     * 已完成的百分比
     */
    fun getFinishedPercent(): Float {
        // The guard avoids dividing by zero; 30 finished of 120 gives 0.25.
        return if (totalCount <= 0) 0f else finishedCount / totalCount.toFloat()
    }

    /**
     * 指定颜色完成的百分比
     */
    fun getColorFinishedPercent(index : Int): Float {
        // An unknown color index, or a color whose totalCount is zero, yields 0f.
        finishedColorRecords[index]?.let {
            if (it.totalCount > 0) {
                return it.finishedCount / it.totalCount.toFloat()
            }
        }
        return 0f
    }

    fun addDuration(duration: Long) {
        this.duration += duration
    }

    fun reset() {
        finishedCount = 0
        // Only finished counts and path lists are cleared; entries and their totalCount stay for
        // repainting.
        finishedColorRecords.iterator().forEach{
            it.value.finishedCount = 0; it.value.finishedPathIds.clear()
        }
        duration = 0
        finished = false
        useTipTimes = 0
        startTime = System.currentTimeMillis()
        lastUpdateTime = startTime
        effectFrameId = null
        effectStickerId = null
    }

    fun finishPath(colorIdx: Int, pathId: String) {
        if (TextUtils.isEmpty(pathId)) {
            return
        }
        if(finishedColorRecords[colorIdx] ==null){
            return
        }
        // The overall count rises on every accepted call, while the per-color count below rises
        // only for a path id not yet recorded.
        finishedCount++
        finishedColorRecords[colorIdx]?.let {
            if(pathId.isNotEmpty() && !it.finishedPathIds.contains(pathId)){
                it.finishedPathIds.add(pathId)
                it.finishedCount++
            }
        }
        // With totalCount 120 the 120th accepted call sets finished; with totalCount 0 the first
        // one does.
        if (finishedCount >= totalCount) {
            finished = true
        }
    }

    fun isPainted(pathId: String, colorIdx: Int = -1): Boolean {
        val pathIds = mutableListOf<String>()
        // Only indices above 0 narrow the search to one color; the default -1, and 0, check every
        // color.
        if(colorIdx > 0){
            finishedColorRecords[colorIdx]?.let {
                pathIds.addAll(it.finishedPathIds)
            }
        }else{
            for(entry in finishedColorRecords.entries){
                pathIds.addAll(entry.value.finishedPathIds)
            }
        }
        return pathIds.contains(pathId)
    }

    fun increaseUseTipTimes(){
        useTipTimes++
    }
}
