/*
 * Event that carries only an integer splash event type.
 */
package events.splash

data class SplashEvent(val type : Int)
