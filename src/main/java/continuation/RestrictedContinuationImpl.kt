package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base class for continuations with restricted suspension.
 *
 * Their [context] is always [EmptyCoroutineContext].
 * Use [ContinuationImpl] for coroutines with unrestricted suspension.
 */
internal abstract class RestrictedContinuationImpl(
  completion: Continuation<Any?>?
) : ContinuationBase(completion) {
  init {
    // Rejects any completion whose context is not exactly EmptyCoroutineContext.
    require(completion == null || completion.context === EmptyCoroutineContext) {
      "Coroutines with restricted suspension must have EmptyCoroutineContext"
    }
  }

  override val context: CoroutineContext
    get() = EmptyCoroutineContext
}
