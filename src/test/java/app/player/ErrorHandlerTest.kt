/*
 * Checks that an uncaught failure in a coroutine launched on a scope carrying ErrorHandler of kind
 * 1 reaches standard error with the audio player tag and the exception's message. Standard error
 * is swapped for an in-memory stream only around the launch and is restored in the finally block.
 */
package app.player

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class ErrorHandlerTest {
    @Test
    fun failureInTheAudioPlayerScopeIsLoggedWithItsTag() = runBlocking {
        val err = ByteArrayOutputStream()
        val stderr = System.err
        // Autoflush is on, so the handler's output is already in the buffer when standard error is
        // restored.
        System.setErr(PrintStream(err, true))
        try {
            // The scope SpectrumPlayer builds: IO plus the handler of kind 1.
            val scope = CoroutineScope(Dispatchers.IO + ErrorHandler(CoroutineExceptionHandler.Key, 1))
            scope.launch { throw IllegalStateException("decoder gone") }.join()
        } finally {
            System.setErr(stderr)
        }
        assertTrue(err.toString(), err.toString().contains("[ExoAudioPlayer] Audio player exception"))
        assertTrue(err.toString().contains("decoder gone"))
    }
}
