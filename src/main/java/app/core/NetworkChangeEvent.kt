/*
 * Posted only when connectivity flips; carries the new state.
 */
package app.core

data class NetworkChangeEvent(val isConnected : Boolean)
