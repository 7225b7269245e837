package app.tasks

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Context element that the execute helpers of [CoroutinesRoom] look up in the caller's context.
 */
internal class TransactionElement(
    internal val transactionDispatcher: ContinuationInterceptor
) : CoroutineContext.Element {
    /**
     * The companion doubles as the key, so coroutineContext[TransactionElement] finds this element.
     */
    companion object Key : CoroutineContext.Key<TransactionElement>

    override val key: CoroutineContext.Key<TransactionElement>
        get() = Key
}
