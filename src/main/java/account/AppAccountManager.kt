/*
 * Finds or creates the app's one account, whose type is the package name plus ".account", and
 * builds the sync authority from the same package prefix. ensureAccount returns the first account
 * of that type, so repeated calls never add a second one. Only when none exists does it add one
 * named after the app, with no password and no extras.
 */
package account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * The app's own account (type "<package>.account"), whose periodic sync has the system start the
 * app now and then; see KeepAliveTrigger.
 */
class AppAccountManager {

    /** The existing account, else a new one; null where the system refuses it. */
    fun ensureAccount(context: Context): Account? {
        val accountManager = AccountManager.get(context)
        val type = accountType(context)
        accountManager.getAccountsByType(type).firstOrNull()?.let { return it }
        val account = Account(context.getString(R.string.app_name), type)
        return if (accountManager.addAccountExplicitly(account, null, null)) account else null
    }

    companion object {
        fun accountType(context: Context) = "${context.packageName}.account"

        /** The authority of the (empty) provider the sync runs against. */
        fun authority(context: Context) = "${context.packageName}.keepalive"
    }
}
