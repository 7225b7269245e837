package app.util.callback

/**
 * Hears how a permission request ended; both methods receive the requested permissions.
 */
interface StringArrayCallback {
    fun onDenied(permissions: Array<String>)

    fun onGranted(permissions: Array<String>)
}
