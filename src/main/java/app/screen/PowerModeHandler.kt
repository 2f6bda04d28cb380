/*
 * Acts as a reflective proxy handler that resumes a suspended coroutine with a PowerState when the
 * proxied onComplete callback fires; any other proxied call returns null.
 */
package app.screen

import app.adb.PowerState
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PowerModeHandler(private val continuation: Continuation<PowerState>) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        if (method.name == "onComplete") {
            // A null args array or a null first element makes this cast throw.
            val mode = args?.get(0) as Int
            val state = when (mode) {
                0 -> PowerState.ON
                1, 2, 3 -> PowerState.STANDBY
                else -> PowerState.UNKNOWN
            }
            continuation.resume(state)
        }
        return null
    }
}
