/*
 * A dialog guard that carries the paint work item and a Boolean result callback, which is exposed
 * as a Java field.
 */
package promo

import com.calvofen.by.number.data.model.PaintWorkItem
import ui.dialogs.DialogGuard

class PaintWorkUnlockAction(
    val paintWorkItem: PaintWorkItem,
    @JvmField val onResult: (Boolean) -> Unit
) :
    DialogGuard() {
}
