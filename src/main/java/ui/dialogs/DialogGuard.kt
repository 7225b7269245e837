/*
 * canShow allows showing unless a subclass overrides it; onDismiss stays null until assigned.
 */
package ui.dialogs

/**
 * 弹窗内容的基类：决定能否显示，并持有关闭弹窗的回调。
 */
open class DialogGuard {
    open fun canShow(): Boolean = true
    var onDismiss: (() -> Unit)? = null
}
