package activity.contract

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 *
 * @param I type of the input required to invoke the activity.
 * @param O type of the result produced by the activity.
 */
abstract class ActivityResultContract<I, O> {

	/**
	 * A mechanism exposed to the caller to get a synchronous result without
	 * having to launch an activity.
	 *
	 * @param context Caller context which can be used to derive the result.
	 * @param input The input for the contract.
	 * @return a [SynchronousResult] holding the result if it could be determined
	 * synchronously or `null` if returning the result has to be done asynchronously.
	 */
	open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
		// Returning null means the result is obtained by launching the activity from createIntent.
		// Override this when the answer can sometimes be known without launching.
		return null
	}

	/**
	 * Create an `Intent` used to launch an activity for a given `input`.
	 * @param context Context that can be used to create an intent.
	 * @param input Type-specific input value.
	 * @return new [Intent] for launching the activity.
	 */
	abstract fun createIntent(context: Context, input: I): Intent

	/**
	 * Convert result obtained from an activity into an output data of type [O].
	 * @param resultCode The integer result code returned by the child activity.
	 * @param intent the result data.
	 * @return parsed output, may be null.
	 */
	abstract fun parseResult(resultCode: Int, intent: Intent?): O

	/**
	 * A result that can be returned directly, without launching an activity.
	 *
	 * @param value The result value.
	 */
	class SynchronousResult<T>(
		/**
		 * Returns the result value.
		 */
		val value: T
	)
}
