/*
 * Reports inconsistent paint data only as a DebugLog line tagged ErrorReporter, and throws
 * nothing.
 */
package report

import log.DebugLog

object ErrorReporter {

    /** Notes a paint step that met inconsistent data for [itemId]; the caller then skips the step. */
    @JvmStatic
    fun report(itemId: String, where: String) {
        // For example, where "fill" and itemId "42" log "fill: unexpected state for item 42".
        DebugLog.log("ErrorReporter", "$where: unexpected state for item $itemId")
    }
}
