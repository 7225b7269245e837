package app.paint.service

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Answer of the store's update check that MainActivity starts after the splash; an available
 * update goes on to the daily check that opens the update screen.
 */
class UpdateCheckCallback(private val context: Context) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        CheckUpdateLambda(context).invoke(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
    }
}
