package keepalive

import android.accounts.Account
import android.app.Service
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.ContentValues
import android.content.Intent
import android.content.SyncResult
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.IBinder

/**
 * The periodic sync of the app's account: it has nothing to sync; being bound starts the app's
 * process, and with it the application's daily pushes.
 */
class KeepAliveSyncService : Service() {

    private val adapter by lazy {
        object : AbstractThreadedSyncAdapter(this, true) {
            override fun onPerformSync(account: Account?, extras: Bundle?, authority: String?,
                                       provider: ContentProviderClient?, syncResult: SyncResult?) {}
        }
    }

    override fun onBind(intent: Intent?): IBinder = adapter.syncAdapterBinder

    /** The authority the sync runs against; it holds no data. */
    class EmptyProvider : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }
}
