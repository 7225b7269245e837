/*
 * Checks one permission named in the launching intent and reports the outcome to the listener in
 * PermissionManager.listenerRef. For the overlay permission it can send the user to the system
 * settings screen to grant it. onCreate reports at once when the name is missing, already held, or
 * not the overlay permission; otherwise onActivityResult decides after the settings screen
 * returns. Each report wraps the name in a one-element array and finishes the activity, after
 * which onDestroy clears the shared listener reference.
 */
package com.norroro.app.libcommon.permission

import android.Manifest.permission.SYSTEM_ALERT_WINDOW
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION
import androidx.core.content.ContextCompat
import permissionkit.PermissionManager

class SpecialPermissionActivity : Activity() {
    lateinit var permission: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extraPermission = intent.getStringExtra("extra_permission")
        if (extraPermission.isNullOrEmpty()) {
            permission = extraPermission.orEmpty()
            notifyDenied()
            return
        }
        permission = extraPermission
        // Below API 23 (M), overlay drawing needs no runtime grant, so it is treated as held;
        // other names use the normal runtime check.
        val alreadyGranted = if (extraPermission == SYSTEM_ALERT_WINDOW) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this)
            } else {
                true
            }
        } else {
            ContextCompat.checkSelfPermission(this, extraPermission) == PackageManager.PERMISSION_GRANTED
        }
        if (alreadyGranted) {
            notifyGranted()
        } else {
            when (permission) {
                SYSTEM_ALERT_WINDOW -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val packageUri = Uri.parse("package:$packageName")
                        val intent  =Intent(ACTION_MANAGE_OVERLAY_PERMISSION, packageUri)
                        startActivityForResult(intent, 64)
                    } else {
                        notifyGranted()
                    }
                }
                else -> {
                    // Only the overlay permission has a settings screen here, so any other name
                    // that is not granted is denied without prompting.
                    notifyDenied()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PermissionManager.listenerRef = null
    }

    fun notifyGranted() {
        val listener = PermissionManager.listenerRef?.get()
        listener?.onGranted(arrayOf(permission))
        finish()
    }

    fun notifyDenied() {
        val listener = PermissionManager.listenerRef?.get()
        listener?.onDenied(arrayOf(permission))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request and result codes are ignored and the grant is read again from the system, so
        // backing out without enabling it reports denial.
        val granted = if (permission == SYSTEM_ALERT_WINDOW) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this)
            } else {
                true
            }
        } else {
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            notifyGranted()
        } else {
            notifyDenied()
        }
    }
}
