package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Common type of the target fragment and target request code errors.
 */
abstract class TargetFragmentException(fragment: Fragment, message: String) :
    FragmentException(fragment, message)
