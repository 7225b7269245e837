/*
 * Store a possibly null Size or SizeF in a Bundle under a key; both calls need API 21 (Lollipop)
 * or newer.
 */
package app.bundle

import android.os.Build
import android.os.Bundle
import android.util.Size
import android.util.SizeF
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline fun putSize(bundle: Bundle, key: String, value: Size?) {
    bundle.putSize(key, value)
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
    bundle.putSizeF(key, value)
}
