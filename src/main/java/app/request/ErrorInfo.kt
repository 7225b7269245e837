/*
 * Value type for request errors: equals and hashCode both cover code, message and prompts, so
 * equal instances hash alike, and the companion holds shared, lazily built instances, one of which
 * async uses.
 */
package app.request

import app.core.CoreApplication
import tap.color.happy.paint.by.number.drawing.puzzle.R

class ErrorInfo(val code: Int , val message:String, val prompts:String? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is  ErrorInfo) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (prompts != other.prompts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + message.hashCode()
        result = 31 * result + (prompts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorData(errorCode=" + code +
               ", errorMsg=" + message +
               ", prompts="+ prompts + ")"
    }

    companion object {
        val UNKNOWN_ERROR by lazy { ErrorInfo(0,"un know error") }
        /**
         * Resolved on first access, so the application context must be available then; the text
         * follows the locale at that moment and is not refreshed afterwards.
         */
        val NO_SERVICE by lazy { ErrorInfo(4,CoreApplication.getAppContext().getString(R.string.tip_no_service)) }
        val  NO_USER by lazy { ErrorInfo(6,"No User Exist!") }
    }



}
