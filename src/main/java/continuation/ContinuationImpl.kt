package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Continuation with its own coroutine context that can release its intercepted continuation.
 */
internal abstract class ContinuationImpl : ContinuationBase {

  /**
   * The context may differ from the completion's context.
   */
  constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
    this.ctx = context
  }

  // Takes the context of the completion, if there is one
  constructor(completion: Continuation<Any?>?) : super(completion) {
    // With no completion the context stays null and reading it throws.
    this.ctx = completion?.context
  }

  /**
   * Cached intercepted continuation, excluded from serialization.
   */
  @Transient
  private var intercepted: Continuation<Any?>? = null

  override val context: CoroutineContext
    get() = ctx!!

  private val ctx: CoroutineContext?

  override fun releaseIntercepted() {
    val intercepted = intercepted
    // Nothing to release when never intercepted or when interception returned this continuation
    // itself.
    if (intercepted != null && intercepted !== this) {
      ctx!![ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
    }
    // Marker stops a later release from releasing the same continuation twice.
    this.intercepted = CompletedContinuation
  }
}
