/*
 * Queue entry per window; by default priority 3, showable, and it shows the next entry on dismiss.
 */
package popup

class WindowState(var window: PopupWindow) {
    var showing = false
    var priority = 3
    var canShow = true
    var key: String = window.getKey()
    var reshowOnDismiss = true
}
