/*
 * NullPointerException subtype, with optional message, open for subclassing.
 */
package core

open class NullValueException : NullPointerException {
    constructor() : super()
    constructor(whyNull: String?) : super(whyNull)
}
