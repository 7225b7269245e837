package app.category.dao

import com.calvofen.by.number.data.model.CategoryRecord

/**
 * Storage contract for category records; find returns null when no record has the given key.
 */
interface CategoryRecordStore {
    /**
     * 插入分类记录
     */
    suspend fun insert(record: CategoryRecord)

    /**
     * 根据key查找分类记录
     * @param key 分类的key
     * @return 匹配的分类记录，如果不存在则返回null
     */
    suspend fun getRecord(key: String): CategoryRecord?

}
