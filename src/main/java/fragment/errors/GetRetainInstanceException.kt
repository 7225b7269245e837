/*
 * RetainInstanceException raised when a fragment's retain-instance setting is read.
 */
package fragment.errors

import androidx.fragment.app.Fragment

class GetRetainInstanceException(fragment: Fragment) :
    RetainInstanceException(fragment, "Attempting to get retain instance for fragment $fragment")
