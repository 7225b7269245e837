/*
 * Reads category resources from a bundled Room database and, in the first days after install,
 * drops those from one data source. It also merges each resource with a per-category record kept
 * in a second database. Each getter fetches from the resource DAO, passes the list through
 * filterCategories, and turns a null result into an empty list. convertCategory creates the record
 * the first time a category is seen and otherwise applies the stored record. Both databases are
 * built lazily on first use and kept in their classes' static instance fields.
 */
package app.paint.service

import androidx.room.Room
import app.timesync.AppInstallState
import com.calvofen.by.number.data.local.AppDatabase
import com.calvofen.by.number.data.local.ResourceDatabase
import com.calvofen.by.number.data.model.CategoryRecord
import com.calvofen.by.number.data.model.CategoryResource
import com.calvofen.by.number.data.model.CategoryWorkResource
import app.core.CoreApplication
import log.DebugLog
import java.util.Calendar

object CategoryService {

    /**
     * 将指定过滤条件的 category 全部过滤掉
     * @param dataSource 数据来源
     * @param days 安装之后多少天之内开启这个过滤，例如 2 代表安装之后的两天之内会过滤
     */
    private fun filterCategories(list: List<CategoryResource>?, dataSource: Int = 2, days: Int = NEW_DAYS): List<CategoryResource>? {
        // The interval counts calendar days, not 24-hour spans, so a late-evening install reaches
        // interval 1 just after midnight.
        val installTime = AppInstallState.firstInstallTime.value
        val currentTime = System.currentTimeMillis()
        val installCalender = Calendar.getInstance()
        installCalender.timeInMillis = installTime
        val installDay = installCalender.get(Calendar.DAY_OF_YEAR)

        val currentCalender = Calendar.getInstance()
        currentCalender.timeInMillis = currentTime
        val currentDay = currentCalender.get(Calendar.DAY_OF_YEAR)

        var dayInterval = currentDay - installDay
        // 跨年时加上安装之后各年的天数
        val yearCalender = installCalender.clone() as Calendar
        // Across a year boundary, each year from the install year up to, but not including, the
        // current year adds its full length. For example, an install on day 364 of a 365-day year,
        // checked on day 1 of the next year, gives 1 - 364 + 365 = 2.
        while (yearCalender.get(Calendar.YEAR) < currentCalender.get(Calendar.YEAR)) {
            dayInterval += yearCalender.getActualMaximum(Calendar.DAY_OF_YEAR)
            yearCalender.add(Calendar.YEAR, 1)
        }
        DebugLog.log(TAG, "dayInterval = $dayInterval")
        // With the default days = 2, intervals 0 and 1 (the install day and the day after) are
        // filtered and 2 is not. A null list stays null.
        if (dayInterval < days) {
            return list?.filter {
                it.dataSource != dataSource
            }
        }
        return list
    }

    /**
     * 通过资源转换出对应的业务对象
     */
    suspend fun convertCategory(resource: CategoryResource): CategoryWorkResource {
        val category = CategoryWorkResource(resource.id)
        category.updateWithResource(resource)
        val record = appDatabase.categoryRecordDao().getRecord(resource.id)
        // On first sight a fresh record is inserted, and the sale price is stored only when the
        // resource is on sale. In this branch the returned category is not updated from the
        // record.
        if (record == null) {
            val record = CategoryRecord(resource.id)
            if (resource.isSale) {
                record.salePrice = category.salePrice
            }
            appDatabase.categoryRecordDao().insert(record)
        } else {
            category.updateWithRecord(record)
        }
        return category
    }

    /**
     * 获取全部的数据
     */
    suspend fun getAllCategories(): List<CategoryResource> {
        val all = resourceDatabase.resourceDao().getAll()
        // filterCategories returns null only for a null input, so every getter here returns a
        // non-null list.
        return filterCategories(all) ?: emptyList()
    }

    /**
     * 获取 banner 的数据
     */
    suspend fun getBannerCategories(): List<CategoryResource> {
        val banners = resourceDatabase.resourceDao().getBanners()
        return filterCategories(banners) ?: emptyList()
    }

    /**
     * 获取分类列表
     */
    suspend fun getCategories(timeCursor: Long): List<CategoryResource> {
        val categories = resourceDatabase.resourceDao().getByTimeCursor(timeCursor)
        return filterCategories(categories) ?: emptyList()
    }

    /**
     * 获取指定分组的分类列表
     */
    suspend fun getCategoriesByGroup(group: String): List<CategoryResource> {
        val categories = resourceDatabase.resourceDao().getByGroup(group)
        return filterCategories(categories) ?: emptyList()
    }

    private const val TAG = "CategoryServiceTAG"

    /**
     * 安装之后的指定天数之内，过滤掉指定数据来源的资源
     */
    private const val NEW_DAYS = 2

    /**
     * An existing ResourceDatabase.instance is reused. Otherwise the database is built once under
     * a lock on the class, copied from the bundled data.db asset, and recreated rather than
     * migrated when its schema changes.
     */
    val resourceDatabase: ResourceDatabase by lazy {
        val context = CoreApplication.getAppContext()
        if (ResourceDatabase.instance == null) {
            synchronized(ResourceDatabase::class.java) {
                if (ResourceDatabase.instance == null) {
                    ResourceDatabase.instance = Room.databaseBuilder(context, ResourceDatabase::class.java, "paint_resource")
                        .createFromAsset("data.db")
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
        }
        // The assertion holds because the block above sets the instance whenever it is null.
        ResourceDatabase.instance!!
    }

    /**
     * Unlike the resource database, this one keeps user records and is upgraded through
     * migration1To2 instead of being recreated.
     */
    private val appDatabase: AppDatabase by lazy {
        val context = CoreApplication.getAppContext()
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class.java) {
                if (AppDatabase.instance == null) {
                    AppDatabase.instance = Room.databaseBuilder(context, AppDatabase::class.java, "paint_record").addMigrations(AppDatabase.migration1To2).build()
                }
            }
        }
        AppDatabase.instance!!
    }
}
