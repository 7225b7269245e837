/*
 * Lazily yields the generic superclass of the widget's runtime class and of each ancestor, ending
 * with Object's null.
 */
package app.ui.base

import androidx.databinding.ViewDataBinding
import com.norroro.app.libcommon.ui.base.view.BaseWidget
import java.lang.reflect.Type
import viewmodel3.AppViewModel

inline fun <VM : AppViewModel> BaseWidget<ViewDataBinding, VM>.genericSuperclassesOf(): Sequence<Type?> {
    var superclass: Class<*>? = javaClass
    return sequence {
        while (superclass != null) {
            yield(superclass!!.genericSuperclass)
            superclass = superclass!!.superclass
        }
    }
}
