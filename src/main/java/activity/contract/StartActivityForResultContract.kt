package activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that takes an [Intent] as an input, starts it and
 * returns [ActivityResult] as an output. It is used for the typical case, when you
 * launch another activity and expect to get the result back.
 */
class StartActivityForResultContract : 
	ActivityResultContract<Intent, ActivityResult>() {

	override fun createIntent(context: Context, input: Intent): Intent {
		// The caller's intent is launched unchanged.
		return input
	}

	override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
		// The result code and data are wrapped as they are, without checking the code.
		return ActivityResult(resultCode, intent)
	}
}
