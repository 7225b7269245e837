/*
 * On success, reports true to the widget's onResult and then calls its optional onDismiss; failure
 * does nothing.
 */
package promo

import com.calvofen.by.number.ui.dialog.widget.UnlockResourceWidget

class UnlockResourceResultHandler(val widget: UnlockResourceWidget) : ((Boolean) -> Unit) {
    override fun invoke(success: Boolean) {
        if (success) {
            widget.params.onResult.invoke(true)
            widget.params.onDismiss?.invoke()
        }
    }
}
