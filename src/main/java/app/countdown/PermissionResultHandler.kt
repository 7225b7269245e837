/*
 * Turns a permission result into a boolean callback and keeps StoragePermissions.goToSetting
 * current: a grant clears it, and a denial sets it when no denied permission wants a rationale.
 */
package app.countdown

import android.app.Activity
import android.content.Context
import android.os.Build
import app.util.callback.StringArrayCallback

class PermissionResultHandler(
    private val onResult: (granted: Boolean) -> Unit,
    private val context: Context
) : StringArrayCallback {

    override fun onGranted(permissions: Array<String>) {
        StoragePermissions.goToSetting.value = false
        onResult(true)
    }

    override fun onDenied(permissions: Array<String>) {
        // A non-Activity context returns here without calling onResult; below API 23 the rationale
        // check always counts as false.
        val activity = context as? Activity ?: return

        val shouldShowRationale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions.any { activity.shouldShowRequestPermissionRationale(it) }
        } else {
            false
        }

        if (!shouldShowRationale) {
            StoragePermissions.goToSetting.value = true
        }
        onResult(false)
    }
}
