package app.tasks

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Context element that the execute helpers of [CoroutinesRoom] look up in the caller's context.
 */
internal class o0_2(
    internal val transactionDispatcher: ContinuationInterceptor
) : CoroutineContext.Element {
    /**
     * The companion doubles as the key, so coroutineContext[o0_2] finds this element.
     */
    companion object Key : CoroutineContext.Key<o0_2>

    override val key: CoroutineContext.Key<o0_2>
        get() = Key
}
