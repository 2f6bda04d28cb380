package app.util.coroutine

import android.content.BroadcastReceiver
import app.coroutines.BackgroundLoop
import app.di.CssContinuation
import app.receivers.AsyncReceiver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * One of several launched blocks: [kind] selects the block, [target] is the object it works on and
 * [arg] the second one some blocks need. Kinds 0, 16 and 17 are CssContinuation's blocks.
 */
class LaunchContinuation(
    val target: Any?,
    val arg: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : this(target, null, completion, kind)

    /** input is the launching scope, or the collected value for kind 28. */
    override suspend fun invoke(input: Any?) {
        when (kind) {
            // 0 loads the stored config, 16 supervises Wi-Fi recovery, 17 re-evaluates the schedule.
            0, 16, 17 -> CssContinuation(target, kind).invoke(null)

            10 -> {
                val loop = target as BackgroundLoop
                // Repeats until cancelled by ForegroundObserver; a failure waits the same 60 s.
                while (true) {
                    try {
                        loop.action()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        loop.onError(e)
                    }
                    delay(60_000L)
                }
            }

            28 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as suspend (Any?) -> Any?
                action(input)
            }

            29 -> {
                val receiver = target as AsyncReceiver
                val pendingResult = arg as BroadcastReceiver.PendingResult
                // The broadcast ends whether work completes, fails or is cancelled.
                try {
                    receiver.work()
                } finally {
                    pendingResult.finish()
                }
            }

            else -> throw IllegalArgumentException("No block for kind $kind")
        }
    }
}
