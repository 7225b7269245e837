package app.category.dao

import com.calvofen.by.number.data.model.PaintItemResource

/**
 * Read access to line-art items; several lookups take a driedTops timestamp, and getItem returns
 * null for an unknown ID.
 */
interface PaintItemResourceStore {
    /**
     * 获取画作的线稿元素列表
     * @param paintId 画作ID
     * @param driedTops 时间戳
     * @return 线稿元素列表
     */
    suspend fun getItems(paintId: String, driedTops: Long): List<PaintItemResource>

    /**
     * 获取指定时间范围内的线稿元素
     * @param start 开始时间戳
     * @param end 结束时间戳
     * @return 线稿元素列表
     */
    suspend fun getItemsInRange(start: Long, end: Long): List<PaintItemResource>

    /**
     * 获取线稿元素
     * @param itemId 线稿元素ID
     * @return 线稿元素
     */
    suspend fun getItem(itemId: String): PaintItemResource?

    /**
     * 获取画作所有的线稿元素
     * @param paintId 画作ID
     * @return 线稿元素列表
     */
    suspend fun getItemsByPaint(paintId: String): List<PaintItemResource>

    /**
     * 获取所有的线稿元素
     * @return 线稿元素列表
     */
    suspend fun getAll(): List<PaintItemResource>

    /**
     * 获取分类的所有线稿元素
     * @param driedTops 时间戳
     * @return 线稿元素列表
     */
    suspend fun getItemsByCategory(driedTops: Long): List<PaintItemResource>
}
