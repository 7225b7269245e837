package events

import org.greenrobot.eventbus.EventBus

// Subscribers register from onCreate/init paths that may run twice; EventBus throws on a second register.
fun EventBus.registerSafely(subscriber: Any) {
    if (!isRegistered(subscriber)) register(subscriber)
}

fun EventBus.unregisterSafely(subscriber: Any) {
    if (isRegistered(subscriber)) unregister(subscriber)
}
