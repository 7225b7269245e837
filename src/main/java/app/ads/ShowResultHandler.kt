/*
 * Combines two optional callbacks into one result callback: onComplete first, then onResult.
 */
package app.ads

class ShowResultHandler(
    val onComplete : (() -> Unit)?,
    val onResult : ((Boolean) -> Unit)?,
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        onComplete?.invoke()
        onResult?.invoke(result)
    }
}
