/*
 * Thrown when a fragment is added to a container that is not a FragmentContainerView; its internal
 * constructor limits creation to this module.
 */
package fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class NotFragmentContainerViewException internal constructor(
    fragment: Fragment,
    @JvmField
    val container: ViewGroup
) : FragmentException(
    fragment,
    "Attempting to add fragment $fragment to container $container which is " + "not a FragmentContainerView"
)
