/*
 * Callback taking the changed view and its new checked state.
 */
package shape

import android.view.View

/** Told when a checkable round view changes its checked state. */
interface OnCheckedChangeListener {
    fun onCheckedChanged(view: View, isChecked: Boolean)
}
