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
    suspend fun getFeatured(): List<CategoryResource>

    /**
     * 根据分类ID获取资源列表
     * @param id 分类ID
     * @return 该分类下的资源列表
     */
    suspend fun getByCategoryId(id: Long): List<CategoryResource>

    /**
    * 搜索关键词
    * */
    suspend fun search(keyword: String): List<CategoryResource>
}
