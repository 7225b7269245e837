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
    suspend fun findRecord(id: String): PaintRecord?

    /**
     * 进度最多的未完成作品
     * @return 进度最多的未完成作品，如果没有则返回null
     */
    suspend fun findMaxProgressRecord(): PaintRecord?

    /**
     * 获取所有绘画作品列表
     * @return 绘画作品列表
     */
    suspend fun findAllRecords(): MutableList<PaintRecord>

    /**
     * 保存绘画作品
     * @param paint 要保存的绘画作品
     */
    suspend fun saveRecord(paint: PaintRecord)
}
