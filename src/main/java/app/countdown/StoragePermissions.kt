/*
 * Picks one storage permission by SDK level on first access and keeps a preference flag, false by
 * default, for when the user has refused for good.
 */
package app.countdown

import android.Manifest
import android.os.Build
import prefs.Pref

/**
 * What saving a finished picture to the gallery asks for, and whether asking again is useless
 * because the user refused for good (then the app's settings page is opened instead).
 */
object StoragePermissions {

    // Writing the shared Pictures folder needs the write permission up to Android 9; later the
    // folder is read back with the read permission, and from Android 13 with the images one.
    val permissions = lazy {
        // The levels are checked from newest to oldest, so an API 33 device matches the first
        // branch and never the Q one.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    val goToSetting = Pref("pref_storage_permission_go_setting", false)
}
