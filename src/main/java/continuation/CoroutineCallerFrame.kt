package continuation

/**
 * Frame of a coroutine that can report the frame that called it.
 */
interface CoroutineCallerFrame {
  /**
   * Null when this frame has no caller.
   */
  val caller: CoroutineCallerFrame?
}
