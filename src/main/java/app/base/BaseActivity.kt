/*
 * Passes every activity result, whatever its request code, to one settable listener after the
 * framework has handled it. The field is not cleared here, so the same listener hears later
 * results until it is replaced.
 */
package app.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import ve.ActivityHost
import ve.ActivityResultListener

/**
 * Root of the app's activities. A caller that starts an activity for a result sets
 * [pendingResultCallback] first; the result is handed to it here.
 */
open class BaseActivity : AppCompatActivity(), ActivityHost {

    override var pendingResultCallback: ActivityResultListener? = null

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pendingResultCallback?.onActivityResult(requestCode, resultCode, data)
    }
}
