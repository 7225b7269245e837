/*
 * Asks for a set of runtime permissions and reports the outcome to the listener held in
 * PermissionManager.listenerRef. onCreate reads the permission names from the launching intent. It
 * reports at once when none are given or all are already held; otherwise it starts a system
 * request and onRequestPermissionsResult decides. Every path ends in notifyGranted or
 * notifyDenied, which finish the activity, and onDestroy then clears the shared listener
 * reference.
 */
package com.norroro.app.libcommon.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import log.DebugLog
import permissionkit.PermissionManager

class PermissionActivity : Activity() {
    lateinit var permissions: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extraPermissions = intent.getStringArrayExtra("extra_permissions")
        if (extraPermissions.isNullOrEmpty()) {
            // The lateinit field must be set before notifyDenied reads it, so a missing extra
            // yields an empty array.
            permissions = extraPermissions ?: emptyArray()
            notifyDenied()
            return
        }
        permissions = extraPermissions
        if (PermissionManager.hasPermissions(this, *permissions)) {
            notifyGranted()
            return
        }
        // Request code 64 is matched again in onRequestPermissionsResult
        ActivityCompat.requestPermissions(this, permissions, 64)
    }

    override fun onDestroy() {
        super.onDestroy()
        PermissionManager.listenerRef = null
    }

    /**
     * Grant reports through onGranted and denial through onDenied; each ends the
     * activity.
     */
    fun notifyGranted() {
        val listener = PermissionManager.listenerRef?.get()
        DebugLog.log("PermissionRequestTag", "permissionsGranted, listener = $listener")
        listener?.onGranted(permissions)
        finish()
    }

    fun notifyDenied() {
        val listener = PermissionManager.listenerRef?.get()
        DebugLog.log("PermissionRequestTag", "permissionsDenied, listener = $listener")
        listener?.onDenied(permissions)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 64) {
            var granted = false
            // An empty result array counts as denied, and a single entry that is not granted makes
            // the whole set denied.
            if (grantResults.isNotEmpty()) {
                granted = true
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false
                        break
                    }
                }
            }
            // Here permissions is the callback's parameter, which shadows the field, so the
            // re-check covers the names the system returned.
            if (granted && PermissionManager.hasPermissions(this, *permissions)) {
                notifyGranted()
                return
            }
        }
        notifyDenied()
    }
}
