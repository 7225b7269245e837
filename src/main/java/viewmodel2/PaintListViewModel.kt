/*
 * Builds the list of painted works by joining category records from PaintService's database with
 * theme resources from PaintResourceService's database on itemId, and publishes the result through
 * paintItems.
 */
package viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import app.request.Result
import app.request.asyncLocal
import viewmodel3.AppViewModel
import com.calvofen.by.number.data.model.PaintWorkItem
import kotlinx.coroutines.launch
import log.DebugLog

class PaintListViewModel(application: Application) : AppViewModel(application) {

    companion object {
        private const val TAG = "PaintListViewModelTAG"
    }

    private val mutablePaintItems = MutableLiveData<List<PaintWorkItem>>()
    val paintItems: LiveData<List<PaintWorkItem>> = mutablePaintItems

    fun getLocalPaintData() {
        viewModelScope.launch {
            val result = asyncLocal { PaintService.getDatabase().categoryDao().findAllRecords() }
            DebugLog.log(TAG, "getPaintRecordData, result = $result")
            val resources = PaintResourceService.getDatabase().themeDao().getAll()
            // Keyed by itemId; duplicate ids keep the last resource, and a null resource list
            // leaves the map null, so every record is dropped.
            val resourceMap = resources?.map { DebugLog.log(TAG, "getPaintRecordData, resource = $it"); it.itemId to it }?.toMap()
            val paintList = mutableListOf<PaintWorkItem>()
            if (result is Result.Success) {
                val data = result.data.map {
                    DebugLog.log(TAG, "record = $it")
                    val resource = resourceMap?.get(it.itemId)
                    DebugLog.log(TAG, "resource = $resource")
                    // Records without a matching resource are skipped; each kept item takes its
                    // resource data first and its record data second.
                    if (resource != null) {
                        paintList.add(
                            PaintWorkItem(resource.itemId).apply {
                                updateWithPaintItem(resource)
                                updateWithPaintRecord(it)
                            }
                        )
                    }
                }

            }
            // Posted even when the query fails or nothing matches, so observers then receive an
            // empty list.
            mutablePaintItems.postValue(paintList)
        }
    }

}
