/*
 * Checks AdbExecutor.runOnExecutor, which runs a blocking action on its worker thread and resumes
 * the suspended caller with the action's value or exception. The first test compares the worker's
 * thread name and a thrown IOException's message. The second cancels the calling coroutine in the
 * middle of the action, then waits on latches for the registered resource to be closed and the
 * worker to be interrupted.
 */
package adb

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AdbExecutorTest {
    /** The action gets the callback that registers its resource, as LaunchConfigContinuation's actions do. */
    private suspend fun onExecutor(action: ((AutoCloseable) -> Unit) -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { c ->
            @Suppress("UNCHECKED_CAST")
            AdbExecutor.runOnExecutor({ register: Any? -> action(register as (AutoCloseable) -> Unit) }, c)
        }

    @Test(timeout = 20_000)
    fun actionRunsOnAWorkerAndItsValueOrFailureReturns() = runBlocking {
        assertEquals("AcmeAdbWorker", onExecutor { Thread.currentThread().name })
        val failure = runCatching { onExecutor { throw IOException("closed") } }.exceptionOrNull()
        assertEquals("closed", (failure as IOException).message)
    }

    @Test(timeout = 20_000)
    fun cancelClosesTheRegisteredResourceAndInterrupts() = runBlocking {
        val started = CountDownLatch(1)
        val closed = CountDownLatch(1)
        val interrupted = CountDownLatch(1)
        val job = launch(Dispatchers.Default) {
            onExecutor { register ->
                register(AutoCloseable { closed.countDown() })
                started.countDown()
                // The 60 s sleep outlasts the test's 20 s timeout, so the test can only pass if
                // cancelling the job interrupts the worker.
                try { Thread.sleep(60_000) } catch (e: InterruptedException) { interrupted.countDown() }
            }
        }
        // Cancelling only after started fires means the resource is already registered and the
        // worker is inside the sleep, so both the close and the interrupt can be seen.
        started.await()
        job.cancelAndJoin()
        assertTrue(closed.await(5, TimeUnit.SECONDS))
        assertTrue(interrupted.await(5, TimeUnit.SECONDS))
    }
}
