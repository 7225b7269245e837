package keepalive

import accounthelper.AccountManagerHelper
import account.AppAccountManager
import android.app.Application
import android.content.ContentResolver
import android.os.Bundle

/**
 * Keeps the app coming back: the app's account gets an automatic sync every few hours, and the
 * system starts the app's process for each sync (KeepAliveSyncService).
 */
object KeepAliveTrigger {
    lateinit var application: Application

    private const val SYNC_PERIOD_SECONDS = 4 * 60 * 60L

    fun install() {
        try {
            val account = AccountManagerHelper.accountManager.ensureAccount(application) ?: return
            val authority = AppAccountManager.authority(application)
            ContentResolver.setIsSyncable(account, authority, 1)
            ContentResolver.setSyncAutomatically(account, authority, true)
            ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, SYNC_PERIOD_SECONDS)
        } catch (e: Exception) {
            // a system that refuses accounts or syncs only leaves the app without the trigger
        }
    }
}
