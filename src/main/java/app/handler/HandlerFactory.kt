package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-looper dispatcher once; a failure is swallowed and the result discarded
        kotlin.runCatching {
            HandlerDispatcher(
                createHandler(
                    Looper.getMainLooper(),
                    async = true
                ), null, invokeImmediately = false
            )
        }.getOrNull()
    }

    /**
     * Creates [Handler] for a given [looper].
     * When [async] is true, an asynchronous handler (see [Handler.isAsynchronous]) is requested
     * through `Handler.createAsync` from [Build.VERSION_CODES.P] on, or through the hidden
     * constructor before that.
     */
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // Without async, this is an ordinary handler whose messages wait behind synchronization
        // barriers.
        if (!async) {
            return Handler(looper)
        }
        // createAsync is looked up by reflection, so any reflective failure here propagates to the
        // caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        // Before P, the hidden (Looper, Callback, boolean) constructor is used, with true
        // requesting asynchronous messages. Only a missing constructor is caught, and the fallback
        // handler is not asynchronous.
        return try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
                .newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
        // Fall back to the plain constructor when the hidden one is missing
            Handler(looper)
        }
    }
}
