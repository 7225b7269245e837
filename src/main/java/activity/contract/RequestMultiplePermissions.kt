/*
 * Requests a set of runtime permissions through an intent and returns a map from permission name
 * to whether it was granted, answering without launching when nothing needs asking.
 */
package activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import permission.PermissionHelper

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

	override fun createIntent(context: Context, input: Array<String>): Intent {
		return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
			.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
	}

	override fun getSynchronousResult(
		context: Context,
		input: Array<String>
	): SynchronousResult<Map<String, Boolean>>? {
		// An empty request, or one where every permission is already granted, is answered at once;
		// otherwise null makes the caller launch the intent.
		return if (input.isEmpty()) {
			SynchronousResult(emptyMap())
		} else {
			val allGranted = input.all {
				PermissionHelper.checkSelfPermission(context, it) == PERMISSION_GRANTED
			}
			if (allGranted) SynchronousResult(
				input.associateWith {
					true
				}
			) else null
		}
	}

	override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
		if (resultCode != Activity.RESULT_OK) {
			return emptyMap()
		} else if (intent == null) {
			return emptyMap()
		}
		val permissions: Array<String?> = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS") ?: 
			return emptyMap()
		// Names and grant codes are paired by position, and zip stops at the shorter list, so two
		// names with one code give a one-entry map.
		return permissions.filterNotNull().zip(
			intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")?.map {
				it == PERMISSION_GRANTED
			} ?: return emptyMap()
		).toMap()
	}
}
