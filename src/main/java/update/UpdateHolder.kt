/*
 * A single global slot, null whenever no update screen is running.
 */
package update

import handler.UpdateHandler

/**
 * The update flow's listener for the running CheckForUpdateActivity: set before the activity
 * starts, cleared when it closes.
 */
object UpdateHolder {
    var callback: UpdateHandler? = null
}
