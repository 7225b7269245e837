/*
 * Posts a badge event with the count of daily path items, at most once per stored calendar day.
 */
package app.paint.service

import com.calvofen.by.number.event.BageEvent
import org.greenrobot.eventbus.EventBus

object DailyBadgeUpdater {

    /**
     * 更新每日推荐的红点
     */
    suspend fun update() {
        val lastTime = BadgePrefs.dailyBadgeTimePref.value
        val isSameDay = TimeUtils.isSameDay(System.currentTimeMillis(), lastTime)
        if (isSameDay) {
            return
        }
        val paths = PaintResourceService.getDailyPathItems()
        // A null list counts as 0. The timestamp is saved even when the count is zero, so the next
        // check happens on a later day.
        EventBus.getDefault().post(BageEvent(3, paths?.size ?: 0))
        BadgePrefs.dailyBadgeTimePref.value = System.currentTimeMillis()
    }
}
