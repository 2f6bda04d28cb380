/*
 * Builds asynchronous Handlers by calling Handler.createAsync through reflection, and on first use
 * of the object wraps one for the main looper in a MainLoopDispatcher.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object AsyncHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any failure while building, including a reflection error, leaves this null instead of
     * failing object initialization.
     */
    private val mainImmediateDispatcher: MainLoopDispatcher? = runCatching {
        MainLoopDispatcher(
            createAsyncHandler(
                looper =
                Looper.getMainLooper()
            ),
            false,
        )
    }.getOrNull()

    fun createAsyncHandler(
        looper: Looper
    ): Handler =
        Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
}
