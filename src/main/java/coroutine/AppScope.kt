/*
 * One MainScope for the whole process, so its coroutines run on the main thread.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

private val scope = MainScope()

/** Process-wide scope for work that outlives a screen; it is never cancelled. */
fun appScope(): CoroutineScope = scope
