package app.category.dao

import com.calvofen.by.number.data.model.PaintRecord

/**
 * 绘画作品数据访问接口
 */
interface PaintRecordStore {
    /**
     * 根据ID获取绘画作品
     * @param id 作品ID
     * @return 对应的绘画作品，如果不存在则返回null
     */
    suspend fun getById(id: String): PaintRecord?

    /**
     * 获取最新的绘画作品
     * @return 最新的绘画作品，如果没有则返回null
     */
    suspend fun getLatest(): PaintRecord?

    /**
     * 获取所有绘画作品列表
     * @return 绘画作品列表
     */
    suspend fun getAll(): List<PaintRecord>

    /**
     * 保存绘画作品
     * @param paint 要保存的绘画作品
     */
    suspend fun save(paint: PaintRecord)
}
