/*
 * RetainInstanceException raised when a fragment's retain-instance setting is changed.
 */
package fragment.errors

import androidx.fragment.app.Fragment

class SetRetainInstanceException(fragment: Fragment) :
    RetainInstanceException(fragment, "Attempting to set retain instance for fragment $fragment")
