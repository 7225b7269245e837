/*
 * Wraps register and unregister so that repeated or empty registrations neither throw nor register
 * twice.
 */
package events

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/**
 * Base screens and widgets register every instance, with or without @Subscribe methods, and some
 * register from paths that run twice; EventBus throws in both cases, so those are skipped.
 */
fun EventBus.registerSafely(subscriber: Any) {
    if (isRegistered(subscriber)) return
    try {
        // Only EventBusException is caught; any other error still propagates.
        register(subscriber)
    } catch (e: EventBusException) {
        // No @Subscribe methods: there is nothing to deliver to this subscriber.
    }
}

fun EventBus.unregisterSafely(subscriber: Any) {
    // Unregistering a subscriber that was never registered does nothing.
    if (isRegistered(subscriber)) unregister(subscriber)
}
