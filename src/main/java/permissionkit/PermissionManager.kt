package permissionkit

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.util.callback.StringArrayCallback
import java.lang.ref.Reference

/**
 * Shared state of the permission screens: the listener of the running request (granted arrives
 * as onGranted, denied as onDenied) and the check whether permissions are held.
 */
object PermissionManager {

    var listenerRef: Reference<StringArrayCallback>? = null

    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
