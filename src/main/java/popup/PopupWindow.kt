/*
 * Contract PopupManager drives: key, dismiss listener hook, showing, and visibility check.
 */
package popup

import android.app.Activity
import androidx.fragment.app.FragmentManager

interface PopupWindow {
    fun getKey(): String
    fun setOnDismissListener2(listener: OnDismissListener?)
    fun show2(activity: Activity, manager: FragmentManager)
    fun isShowing(): Boolean
}
