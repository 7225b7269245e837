/*
 * Stored previous and current package versions, posted sticky at startup.
 */
package app.core

data class AppUpdateEvent(val oldVersionName: String, val oldVersionCode: Int, val newVersionName: String, val newVersionCode: Int)
