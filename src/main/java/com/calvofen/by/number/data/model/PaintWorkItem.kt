/*
 * Holds one paint template's display state by merging two sources: catalog fields copied from a
 * PaintItemResource and progress fields copied from a PaintRecord. Each update is applied only
 * when the source's itemId matches this item's. The lock checks combine resLockFlag with
 * isUnlocked, and the ad lock also reads the user's VIP status from UserAssetManager.
 */
package com.calvofen.by.number.data.model

import android.text.TextUtils

import androidx.annotation.Keep
import app.paint.service.TimeUtils

import app.paint.service.UserAssetManager

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

import app.util2.ViewUtils

/**
 * 单个模板项
 */
@Keep
class PaintWorkItem(val itemId: String) : Serializable {

    /**
     * 资源类型
     */
    var resType: Int = 0

    /**
     * 标签
     */
    var resTag: Int = 0

    /**
     * 锁状态,1-广告,2-钻石
     */
    var resLockFlag: Int = 0

    /**
     * 来源入口标签
     */
    var dataSource: Int = 0

    /**
     * 资源版本
     */
    var resVersion: Int = 0

    /**
     * 图片模板涂色图所在地址
     */
    var url: String = ""

    /**
     * 图片模板缩略图所在地址
     */
    var thumbImg: String = ""

    /**
     * 缩略图动图
     */
    var thumbGif: String? = null

    /**
     * 完成效果图所在地址
     */
    var finishedImg: String? = null

    /**
     * 钻石单价
     */
    var unitPrice: Int = 0

    /**
     * 原图方向
     */
    var oriLayout: Int = 0

    /**
     * 记录是否被解锁
     */
    var isUnlocked: Boolean = false

    /**
     * 记录是否被完成
     */
    var isFinished: Boolean = false

    /**
     * 记录是否被收藏
     */
    var isCollect: Boolean = false

    /**
     * 记录是否被分享
     */
    var isShared: Boolean = false

    /**
     * 记录是否上报过涂色完成
     */
    var isReportFinished: Boolean = false

    /**
     * 记录是否去除水印
     */
    var isRemovedWaterMask: Boolean = false

    /**
     * 记录是否领取今日奖励
     */
    var isObtainTodayReward: Boolean = false

    /**
     * 记录完成比例
     */
    var finishPercent: Float = 0f

    /**
     * 应用或者使用过的effect frameId
     */
    var effectFrameId: String? = null

    /**
     * 应用或者使用过的effect stickerId
     */
    var effectStickerId: String? = null

    /**
     * 该item是否有paint record存在
     */
    var hasRecord: Boolean = false

    /**
     * 上架日期
     */
    var onlineTime: Long = 0

    /**
     * 今天是否刚涂色的
     */
    var isTodayPaint: Boolean = false

    /**
     * 标识
     */
    var index: Int = 0

    /**
     * Turns the finishPercent fraction into a whole percentage by truncating, not rounding: 0.756
     * becomes 75.6 and then 75.
     */
    fun getFinishPercentValue(): Int = (finishPercent * 100).toInt()

    /**
     * 按上架日期与当前日期判断是否为新
     */
    fun isNew(): Boolean {
        // A new formatter is built on every call, and the same formatter is passed along with the
        // formatted date so that both sides of the day check use the yyyy-MM-dd pattern in the app
        // locale.
        val now = System.currentTimeMillis()
        // An onlineTime left at its default of 0 formats as the epoch date, not as today.
        val date = Date(onlineTime)
        val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
        return TimeUtils.isSameDay(now, format, format.format(date))
    }

    /**
     * 是否为广告锁
     */
    fun isLockedWithAd(): Boolean {
        // VIP status is checked first, so a VIP user never sees an ad lock, whatever the values of
        // resLockFlag or isUnlocked.
        return if (UserAssetManager.getUserAsset().isInVip) {
            false
        } else if (isUnlocked) {
            false
        } else {
            // This is reached only for a non-VIP user and an item that is still locked; only flag
            // 1 counts as an ad lock.
            resLockFlag == 1
        }
    }

    /**
     * 是否为钻石锁
     */
    fun isLockedWithGem(): Boolean {
        // VIP status is not consulted here, unlike in isLockedWithAd, so a VIP user still sees a
        // gem lock on a locked item with flag 2.
        return if (isUnlocked) {
            false
        } else {
            resLockFlag == 2
        }
    }

    /**
     * 是否为钻石已解锁
     */
    fun isUnLockedWithGem(): Boolean {
        // This is true only for an item with flag 2 that is already unlocked. Among gem-flagged
        // items it is the exact opposite of isLockedWithGem.
        return if (!isUnlocked) {
            false
        } else {
            resLockFlag == 2
        }
    }

    /**
     * Only the identity, resource, unlock, progress, effect and URL fields are printed; the
     * collect, share, reward, price and date fields are left out.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("PaintWorkItem(itemId='").append(itemId)
        sb.append("', resType='").append(resType)
        sb.append("',resTag='").append(resTag)
        sb.append("',resLockFlag='").append(resLockFlag)
        sb.append("',resVersion='").append(resVersion)
        sb.append("',dataSource='").append(dataSource)
        sb.append("', isUnlocked=").append(isUnlocked)
            .append(",  isFinished=").append(isFinished)
            .append(",finishPercent=").append(finishPercent)
        sb.append("  effectFrameId='").append(effectFrameId)
            .append("' effectStickerId='").append(effectStickerId)
            .append("' url='").append(url)
            .append("', thumbImg='").append(thumbImg).append("')")
        return sb.toString()
    }

    /**
     * 从资源更新作品item数据
     */
    fun updateWithPaintItem(resource: PaintItemResource) {
        // A resource with a different itemId is ignored without any error. Only catalog fields are
        // copied, so progress flags such as isUnlocked and isFinished survive a catalog refresh.
        if (TextUtils.equals(itemId, resource.itemId)) {
            resType = resource.resType
            // The resource's tag and lockFlag fields map to resTag and resLockFlag here.
            resTag = resource.tag
            resLockFlag = resource.lockFlag
            resVersion = resource.resVersion
            dataSource = resource.dataSource
            thumbImg = resource.thumbImg
            thumbGif = resource.thumbGif
            url = resource.url
            finishedImg = resource.finishedImg
            unitPrice = resource.unitPrice
            onlineTime = resource.onlineTime
            oriLayout = resource.oriLayout
        }
    }

    /**
     * 从记录更新作品item数据
     */
    fun updateWithPaintRecord(entity: PaintRecord) {
        // A record for another itemId leaves this item unchanged.
        if (!TextUtils.equals(itemId, entity.itemId)) {
            return
        }
        // This is the only place hasRecord is set, so it stays false until a matching record is
        // applied, and this class never clears it afterwards.
        hasRecord = true
        isUnlocked = entity.isUnlocked
        isFinished = entity.finished
        isCollect = entity.isCollect
        isShared = entity.isShared
        isReportFinished = entity.isReportFinished
        isRemovedWaterMask = entity.isRemovedWaterMask
        // The percentage is taken from the record's getFinishedPercent method rather than from a
        // stored field.
        finishPercent = entity.getFinishedPercent()
        isObtainTodayReward = entity.isObtainTodayReward
        effectFrameId = entity.effectFrameId
        effectStickerId = entity.effectStickerId
    }
}
