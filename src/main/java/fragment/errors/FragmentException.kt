/*
 * Base runtime exception that keeps the fragment involved in the violation.
 */
package fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentException constructor(
    @JvmField
    val fragment: Fragment,
    message: String
) : RuntimeException(message)
