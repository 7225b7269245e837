/*
 * Holds two lateinit globals; reading either before the process assigns it throws
 * UninitializedPropertyAccessException.
 */
package accounthelper

import account.AppAccountManager
import android.app.Application

/** Hands the application and its account manager to the keep-alive parts, in every process. */
object AccountManagerHelper {
    lateinit var application: Application

    lateinit var accountManager: AppAccountManager
}
