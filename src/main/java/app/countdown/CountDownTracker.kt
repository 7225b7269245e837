package app.countdown

import android.os.CountDownTimer
import androidx.lifecycle.i0_2
import com.google.android.gms.auth.api.accounttransfer.a_2

/**
 * Per-tag state: the active timer, if any, and whether it is running.
 */
class CountDownTracker(val tag: String) {
    var timer: CountDownTimer? = null
    var running: Boolean = false

    fun log(msg: String) {
        // Log lines are prefixed with the tag in brackets.
        i0_2.i(a_2.e('['), tag, "] ", msg)
    }
}
