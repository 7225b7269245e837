/*
 * Stores a possibly null IBinder in a Bundle under a key, on API 18 and up.
 */
package app.bundle

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
inline fun putBinder(bundle: Bundle, key: String, value: IBinder?) {
    bundle.putBinder(key, value)
}
