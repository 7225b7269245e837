/*
 * Opens the shared Room database once and combines stored PaintRecord rows with PaintItemResource
 * data into PaintWorkItem objects. The resource-first convert overload applies the record last,
 * while the record-first overload applies the resource last. Unlock and update calls launch on the
 * app scope and return at once, reporting through an optional callback, while the query and
 * convert calls suspend.
 */
package app.paint.service

import androidx.room.Room
import com.calvofen.by.number.data.local.AppDatabase
import com.calvofen.by.number.data.model.PaintItemResource
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import app.core.CoreApplication
import coroutine.appScope
import kotlinx.coroutines.launch
import prefs.Pref
import app.request.Result
import app.request.asyncLocal

object PaintService {

    /**
     * Checks AppDatabase.instance again inside the lock so that concurrent first calls build only
     * one database, with the 1-to-2 migration added.
     */
    private val database = lazy {
        val context = CoreApplication.getAppContext()
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class.java) {
                if (AppDatabase.instance == null) {
                    AppDatabase.instance =
                        Room.databaseBuilder(
                            context,
                            AppDatabase::class.java,
                            "paint_record"
                        ).addMigrations(AppDatabase.migration1To2).build()
                }
            }
        }
        AppDatabase.instance!!
    }

    fun getDatabase(): AppDatabase {
        return database.value
    }

    fun unlockResourceItem(
        paintWorkItem: PaintWorkItem,
        callback: ((PaintRecord?) -> Unit)?
    ) {
        // Runs on the app scope and returns at once; the item is unlocked and saved either way,
        // and the callback, when given, fires later.
        appScope().launch {
            val record = unlockAndSave(paintWorkItem)
            callback?.let {
                callback.invoke(record)
            }
        }
    }

    /**
     * Creates a record keyed by itemId when none is stored, copies the item's flag and effect
     * fields onto it, saves it, then passes it to the callback.
     */
    fun updateLocalRecord(
        paintWorkItem: PaintWorkItem,
        callback: ((PaintRecord?) -> Unit)?
    ) {
        appScope().launch {
            var record = getDatabase().categoryDao().findRecord(paintWorkItem.itemId)
            if (record == null) {
                record = PaintRecord(itemId = paintWorkItem.itemId)
            }
            record.isUnlocked = paintWorkItem.isUnlocked
            record.isObtainTodayReward = paintWorkItem.isObtainTodayReward
            record.isShared = paintWorkItem.isShared
            record.isReportFinished = paintWorkItem.isReportFinished
            record.isCollect = paintWorkItem.isCollect
            record.isRemovedWaterMask = paintWorkItem.isRemovedWaterMask
            record.effectFrameId = paintWorkItem.effectFrameId
            record.effectStickerId = paintWorkItem.effectStickerId
            getDatabase().categoryDao().saveRecord(record)
            callback?.let {
                callback.invoke(record)
            }
        }
    }

    /**
     * Returns null with no database access when the item is already unlocked; otherwise the
     * caller's item is marked unlocked before the save runs.
     */
    private suspend fun unlockAndSave(pwi: PaintWorkItem): PaintRecord? {
        if (pwi.isUnlocked) {
            return null
        }
        pwi.isUnlocked = true

        val itemId = pwi.itemId
        var record = getDatabase().categoryDao().findRecord(itemId)
        pwi.toString()
        if (record == null) {
            record = PaintRecord(itemId)
        }
        record.isUnlocked = pwi.isUnlocked
        getDatabase().categoryDao().saveRecord(record)

        if (pwi.resLockFlag == 2) {
            pwi.unitPrice
        }
        return record
    }

    /**
     * convertResource treats any result other than Success as meaning there is no local record.
     */
    suspend fun queryLocalRecord(itemId: String): Result<PaintRecord> {
        return asyncLocal {
            getDatabase().categoryDao().findRecord(itemId)
        }
    }

    /**
     * The record is applied after the resource, so where both set a field the record's value is
     * the one kept.
     */
    suspend fun convertResource(res: PaintItemResource): PaintWorkItem {
        val itemId = res.itemId
        val localRecL = queryLocalRecord(itemId)
        var localRecord: PaintRecord? = null
        if (localRecL is Result.Success) {
            localRecord = localRecL.data
        }

        val paintWorkItem = PaintWorkItem(itemId)
        paintWorkItem.updateWithPaintItem(res)
        localRecord?.let { pr ->
            paintWorkItem.updateWithPaintRecord(pr)
        }
        return paintWorkItem
    }

    /**
     * Applies the record first, then the resource with the same itemId in PaintResourceService's
     * database, if there is one.
     */
    suspend fun convertResource(res: PaintRecord): PaintWorkItem {
        val dres = PaintResourceService.getDatabase().themeDao()
            .findResourceById(res.itemId)

        val paintWorkItem = PaintWorkItem(res.itemId)
        paintWorkItem.updateWithPaintRecord(res)
        dres?.let {
            paintWorkItem.updateWithPaintItem(dres)
        }
        return paintWorkItem
    }

    /**
     * Stored boolean preferences, false until set.
     */
    val finishPaintOnceFlag = Pref("finish_paint_color_once", false)
    val finishChangeColorOnceFlag = Pref("finish_change_color_once", false)

    val paintStartTimesKey = Pref("pref_paint_start_times", 0)

    /**
     * Loads all records once into a map by itemId, then builds one work item per cached resource;
     * with contain false, items that end up finished are left out.
     */
    suspend fun convertResource(
        cachedResourceItemList: List<PaintItemResource>,
        contain: Boolean
    ): List<PaintWorkItem> {
        val recRes = asyncLocal {
            getDatabase().run {
                val allRecords = categoryDao().findAllRecords()
                // An empty or null list gives null, so an empty map is used below; duplicate
                // itemIds keep the last record.
                return@run allRecords?.takeIf { it.isNotEmpty() }
                    ?.map { Pair(it.itemId, it) }?.toMap()
            }
        }
        val recList = (recRes as? Result.Success)?.data ?: HashMap<String, PaintRecord>()

        val result = ArrayList<PaintWorkItem>()
        for (pir in cachedResourceItemList) {
            pir.toString()
            val workItem = PaintWorkItem(pir.itemId)
            workItem.updateWithPaintItem(pir)
            var rec = recList[pir.itemId]
            if (rec != null) {
                rec.toString()
                workItem.updateWithPaintRecord(rec)

            }
            // isFinished is read after the record is applied, so a stored record can mark an item
            // finished and drop it.
            if (contain == false && workItem.isFinished) {
                continue
            }
            result.add(workItem)
        }
        return result
    }

}
