/*
 * Splits view setup into four hooks that run in a fixed order after state restore, and adds two
 * teardown hooks, one for the view and one for the fragment.
 */
package common

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: the view hooks run once the view and its state are restored,
 * after subclasses have set up their binding and view model in onViewCreated.
 */
abstract class LibraryFragment : Fragment() {

    open fun initImmersionBar() {}
    open fun setupViews() {}
    open fun bindViews() {}
    open fun onInitialize() {}
    open fun onViewDestroyed() {}
    open fun release() {}

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The order matters to subclasses: the immersion bar comes first, then views, then
        // bindings, and the initial work runs last.
        initImmersionBar()
        setupViews()
        bindViews()
        onInitialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }
}
