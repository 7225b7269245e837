/*
 * Shows short text messages through one reused Toast object. Each new message updates its text and
 * position and shows it again. The duration is fixed when the toast is first created; later
 * duration arguments have no effect. showResource resolves a string resource and passes it to
 * display.
 */
package app.timesync

import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import app.core.CoreApplication

object ToastUtil {

    private var currentToast: Toast? = null

    fun showResource(
        msgResId: Int,
        duration: Int = Toast.LENGTH_SHORT,
        gravity: Int = Gravity.BOTTOM,
        xOffset: Int = 0,
        yOffset: Int = 56,
    ) {
        val msg = CoreApplication.getAppContext().getString(msgResId)
        display(msg, duration, gravity, xOffset, yOffset)
    }

    fun display(
        msg: String,
        duration: Int = Toast.LENGTH_SHORT,
        gravity: Int = Gravity.BOTTOM,
        xOffset: Int = 0,
        yOffset: Int = 56,
    ) {
        currentToast =
            currentToast ?: Toast.makeText(CoreApplication.getAppContext(), msg, duration)
        val toast = currentToast!!
        // The view may be null for text toasts on newer Android, in which case the centering and
        // 14dp text size are skipped.
        toast.view?.findViewById<TextView>(android.R.id.message)?.let {
            it.gravity = Gravity.CENTER
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        toast.setGravity(
            gravity, xOffset, yOffset
        )
        toast.setText(msg)
        toast.show()
    }


}
