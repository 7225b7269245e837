/*
 * Callback carrying a started activity's request code, result code and data.
 */
package ve

import android.content.Intent

/** Receives the result of an activity started for a result by its host. */
interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
