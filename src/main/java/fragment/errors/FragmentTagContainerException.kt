/*
 * Thrown when a <fragment> tag adds a fragment to a container; it exposes both fragment and
 * container.
 */
package fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagContainerException(
    fragment: Fragment,
    @JvmField
    val container: ViewGroup
) : FragmentException(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment to container $container"
)
