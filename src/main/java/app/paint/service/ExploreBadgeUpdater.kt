/*
 * Once per day at most, counts categories whose online time falls on today and posts a badge event
 * with that count. The timestamp is saved only when the count is positive, so later calls on the
 * same day check again.
 */
package app.paint.service

import com.calvofen.by.number.data.model.CategoryResource
import com.calvofen.by.number.event.BageEvent
import org.greenrobot.eventbus.EventBus

/**
 * 更新探索页面的数据
 */
object ExploreBadgeUpdater {

    /**
     * 更新探索页面的红点
     */
    suspend fun update() {
        val lastTime = BadgePrefs.exploreBadgeTimePref.value
        val isSameDay = TimeUtils.isSameDay(System.currentTimeMillis(), lastTime)
        if (isSameDay) {
            return
        }
        // The list is already filtered by the install-age rule in CategoryService.
        val categories = CategoryService.getCategories(System.currentTimeMillis())
        val todayOnline = mutableListOf<CategoryResource>()
        categories?.forEach { com ->
            val isSameDay = TimeUtils.isSameDay(System.currentTimeMillis(), com.onlineTime)
            if (isSameDay) {
                todayOnline.add(com)
            }
        }
        val online = todayOnline.size
        // When nothing went online today, there is no event and no saved timestamp.
        if (online > 0) {
            EventBus.getDefault().post(BageEvent(2, online))
            BadgePrefs.exploreBadgeTimePref.value = System.currentTimeMillis()
        }
    }
}
