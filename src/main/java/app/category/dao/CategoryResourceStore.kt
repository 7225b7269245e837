package app.category.dao

import com.calvofen.by.number.data.model.CategoryResource

/**
 * Read-only access to category resources, as whole lists, featured items, per category ID or by
 * keyword search.
 */
interface CategoryResourceStore {
    /**
     * 获取分类的资源列表
     * @return 资源列表
     */
    suspend fun getAll(): List<CategoryResource>

    /**
     * 获取精选资源列表
     * @return 精选资源列表
     */
    suspend fun getBanners(): List<CategoryResource>

    /**
     * 获取上线时间不晚于time的分类列表
     * @param time 时间戳
     * @return 分类列表
     */
    suspend fun getByTimeCursor(time: Long): List<CategoryResource>

    /**
    * 获取指定分组的分类列表
    * */
    suspend fun getByGroup(group: String): List<CategoryResource>
}
