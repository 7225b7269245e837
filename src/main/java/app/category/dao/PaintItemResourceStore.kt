package app.category.dao

import com.calvofen.by.number.data.model.PaintItemResource

/**
 * Read access to line-art items; several lookups take a driedTops timestamp, and getItem returns
 * null for an unknown ID.
 */
interface PaintItemResourceStore {
    /**
     * 获取feed下早于timeCursor的一页资源
     * @param feedId feed ID
     * @param timeCursor 时间戳
     * @return 资源列表
     */
    suspend fun queryByFeed(feedId: String, timeCursor: Long): List<PaintItemResource>

    /**
     * 获取指定时间范围内的线稿元素
     * @param start 开始时间戳
     * @param end 结束时间戳
     * @return 线稿元素列表
     */
    suspend fun queryByTimeRange(start: Long, end: Long): List<PaintItemResource>

    /**
     * 获取线稿元素
     * @param itemId 线稿元素ID
     * @return 线稿元素
     */
    suspend fun findResourceById(itemId: String): PaintItemResource?

    /**
     * 获取分类的所有资源
     * @param category 分类
     * @return 资源列表
     */
    suspend fun queryByCategory(category: String): List<PaintItemResource>

    /**
     * 获取所有的线稿元素
     * @return 线稿元素列表
     */
    suspend fun getAll(): List<PaintItemResource>

    /**
     * 获取早于timeCursor的一页推荐资源
     * @param timeCursor 时间戳
     * @return 资源列表
     */
    suspend fun queryRecommend(timeCursor: Long): List<PaintItemResource>
}
