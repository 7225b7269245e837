/*
 * Creates ViewModels from a list of initializers, each pairing a class with a function, and passes
 * the supplied CreationExtras to the function registered for the requested class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The fold invokes every initializer whose class equals modelClass exactly and keeps the
        // last result. With no match it stays null, and the call below throws.
        @Suppress("UNCHECKED_CAST")
        val viewModel = initializers.fold(null as T?) { acc, r ->
            if (r.viewModelClass == modelClass) {
                val value = r.initializer.invoke(extras)
                value as? T
            } else {
                acc
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This overload without extras always throws, so callers must use the one that takes
        // CreationExtras.
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
}
