package app.tasks

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A helper function that is used to provide supports for Coroutines in Room.
 */
object CoroutinesRoom {
    /*
     * Runs the callable right away when the database is open and in a transaction, otherwise
     * on the caller's transaction dispatcher, else on the transaction or query dispatcher. Cancelling the caller cancels the signal and the job.
     */
    suspend fun <R> execute(
        db: RoomDatabase,
        inTransaction: Boolean,
        signal: CancellationSignal,
        callable: Callable<R>,
    ): R {
        // Inside an open transaction the callable runs on the current thread without dispatching,
        // and the signal is never consulted on this path.
        return if (db.isOpen && db.inTransaction()) {
            callable.call()
        } else {
            val context = coroutineContext[TransactionElement]
            val dispatcher = context?.transactionDispatcher ?: when {
                inTransaction -> db.transactionDispatcher
                else -> db.queryDispatcher
            }

            // Suspends until the launched job resumes the continuation with the result or with the
            // thrown error.
            suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(dispatcher, block = {
                    try {
                        continuation.resume(callable.call())
                    } catch (e: Throwable) {
                        // Any Throwable is handed back to the suspended caller instead of escaping
                        // the launched job.
                        continuation.resumeWithException(e)
                    }
                })
                // Coroutine cancellation is cooperative and callable.call() has no suspension
                // point, so the signal is what can interrupt a callable already running.
                continuation.invokeOnCancellation {
                    signal.cancel()
                    job.cancel(null)
                }
            }
        }
    }

    /*
     * Runs the callable right away when the database is open and in a transaction, otherwise
     * on the caller's transaction dispatcher, else on the transaction or query dispatcher.
     */
    suspend fun <R> execute(
        db: RoomDatabase,
        inTransaction: Boolean,
        callable: Callable<R>,
    ): R {
        return if (db.isOpen && db.inTransaction()) {
            callable.call()
        } else {
            val context = coroutineContext[TransactionElement]
            val dispatcher = context?.transactionDispatcher ?: when {
                inTransaction -> db.transactionDispatcher
                else -> db.queryDispatcher
            }
            // withContext passes exceptions back to the caller, but without a signal a callable
            // that has started runs to completion.
            withContext(dispatcher) {
                callable.call()
            }
        }
    }
}
