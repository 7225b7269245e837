/*
 * Adapts a no-argument callback to a function that takes a Boolean and ignores it.
 */
package app.ui.actions

class ActionCallback(private val callback: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        callback()
    }
}
