package handler

import log.DebugLog

/**
 * Hears how the in-app update flow that CheckForUpdateActivity drives ends.
 */
open class UpdateHandler {

    open fun onStartUserFlow() {
        DebugLog.debug(TAG, "update flow started")
    }

    open fun onCanceled() {
        DebugLog.debug(TAG, "update canceled")
    }

    open fun onSuccess() {
        DebugLog.debug(TAG, "update completed")
    }

    private companion object {
        const val TAG = "CheckForUpdateTAG"
    }
}
