package utils

import events.registerSafely
import events.unregisterSafely
import org.greenrobot.eventbus.EventBus

object BitmapUtils {

    @JvmStatic
    fun register(bus: EventBus, subscriber: Any) = bus.registerSafely(subscriber)

    @JvmStatic
    fun unregister(bus: EventBus, subscriber: Any) = bus.unregisterSafely(subscriber)
}
