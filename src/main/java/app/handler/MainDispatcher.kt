/*
 * Abstract base that is both a coroutine dispatcher and a delay scheduler, with no members of its
 * own.
 */
package app.handler

import dispatch.CoroutineDispatcher
import dispatch.DelayScheduler

abstract class MainDispatcher : CoroutineDispatcher(), DelayScheduler {
}
