/*
 * Contract for an activity holding one settable listener for its next result.
 */
package ve

/** An activity that hands its next activity result to the listener set here. */
interface ActivityHost {
    var pendingResultCallback: ActivityResultListener?
}
