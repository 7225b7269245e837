package net.soltezo

import java.io.IOException

/**
 * Unchecked wrapper for an [IOException]. [lastIoError] starts as [ioError] and may be
 * replaced by a later error.
 */
class IoRuntimeException(val ioError: IOException) : RuntimeException(ioError) {
    /**
     * Kept separate from ioError so the first failure stays available while later ones replace
     * this.
     */
    var lastIoError: IOException = ioError
}
