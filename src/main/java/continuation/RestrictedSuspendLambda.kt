package continuation

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base class for suspend lambdas with restricted suspension that implement [FunctionBase].
 */
internal abstract class RestrictedSuspendLambda(
  override val arity: Int,
  completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
  /**
   * Without a completion the object is rendered as a lambda.
   */
  override fun toString(): String =
    if (completion == null) Reflection.renderLambdaToString(this) else super.toString() // for lambda-like instance
}
