/*
 * Drives PermissionActivity under Robolectric. Each request installs a soft-referenced callback on
 * PermissionManager, launches the activity with the permissions in an intent extra, and records
 * what the callback hears. The test checks the order of those reports across a held permission, a
 * refused one and an empty request.
 */
package com.norroro.app.libcommon.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import app.util.callback.StringArrayCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permissionkit.PermissionManager
import java.lang.ref.SoftReference

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {

    /**
     * Shared by all three launches in the one test, so the assertions check the running order of
     * reports.
     */
    private val heard = ArrayList<String>()
    private val listener = object : StringArrayCallback {
        override fun onDenied(permissions: Array<String>) { heard.add("denied") }
        override fun onGranted(permissions: Array<String>) { heard.add("granted") }
    }
    private val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    private fun request(): PermissionActivity {
        // Set before launch so the activity has a listener to report to; the test's own field
        // keeps the listener strongly reachable.
        PermissionManager.listenerRef = SoftReference(listener)
        val intent = Intent(RuntimeEnvironment.getApplication(), PermissionActivity::class.java)
            .putExtra("extra_permissions", permissions)
        return Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
    }

    // A held permission is reported at once; a missing one is asked for, and a refusal is
    // reported as denied. Either way the screen closes.
    @Test
    fun reportsGrantedOrDeniedToTheRequestListener() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(*permissions)
        assertTrue(request().isFinishing)

        app.denyPermissions(*permissions)
        val activity = request()
        // The result has to be fed back under the same request code the activity asked with.
        assertEquals(64, shadowOf(activity).lastRequestedPermission.requestCode)
        // Robolectric shows no system prompt, so the refusal is delivered by hand.
        activity.onRequestPermissionsResult(64, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
        assertEquals(listOf("granted", "denied"), heard)

        // Started with no permissions to ask for, it reports denial.
        PermissionManager.listenerRef = SoftReference(listener)
        // Built without an intent, so there is no permissions extra to ask for.
        assertTrue(Robolectric.buildActivity(PermissionActivity::class.java).setup().get().isFinishing)
        assertEquals(listOf("granted", "denied", "denied"), heard)
    }
}
