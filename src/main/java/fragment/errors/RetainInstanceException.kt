package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Common type of the get and set retain-instance errors, so handlers can catch both as one.
 */
abstract class RetainInstanceException(fragment: Fragment, message: String) :
    FragmentException(fragment, message)
