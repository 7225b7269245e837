package viewmodel3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.s_2

/**
 * Base ViewModel — khởi tạo 3 state slot `s_2` khi được tạo.
 */
open class AppViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Runs three s_2 calls each time an instance is constructed.
     */
    init {
        s_2<Any?>()
        s_2<Any?>()
        s_2<Any?>()
    }

}
