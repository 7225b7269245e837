/*
 * Callback PopupManager attaches to a window and runs when it is dismissed.
 */
package popup

interface OnDismissListener {
    fun onDismiss()
}
