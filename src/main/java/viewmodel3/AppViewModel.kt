package viewmodel3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Base ViewModel — khởi tạo 3 state slot `MutableLiveData` khi được tạo.
 */
open class AppViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Creates three MutableLiveData each time an instance is constructed.
     */
    init {
        MutableLiveData<Any?>()
        MutableLiveData<Any?>()
        MutableLiveData<Any?>()
    }

}
