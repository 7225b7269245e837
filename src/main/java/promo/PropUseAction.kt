/*
 * A dialog guard that carries a prop and a Boolean result callback.
 */
package promo

import ui.dialogs.DialogGuard

class PropUseAction(
    val prop: PropType,
    val onResult: (Boolean) -> Unit
) :
    DialogGuard() {
}
