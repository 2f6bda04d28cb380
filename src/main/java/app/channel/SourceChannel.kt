/*
 * Adapts a RawSource to t_2 by reading into a ChannelBuffer on demand. d runs inside a Job that is
 * a child of the parent's Job, calling readInto until PaintLayer.readableCount reaches min or
 * readInto returns -1. c takes effect once: it cancels that Job, closes the source and stores the
 * cause. After that, d returns true without reading, and e reports true once the buffer is empty.
 */
package app.channel

import io.ktor.utils.io.l0_2
import io.ktor.utils.io.m0_2
import io.ktor.utils.io.t_2
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import layers.PaintLayer
import rawio.ChannelBuffer
import rawio.RawSource

internal class SourceChannel(
    private val channel: RawSource,
    parent: CoroutineContext,
) : t_2 {

    val coroutineContext: CoroutineContext

    var closeCause: m0_2? = null
        private set

    override fun a(): Throwable? = closeCause?.a(l0_2.m)

    private val buffer = ChannelBuffer()

    override fun b(): ChannelBuffer = buffer

    override fun e(): Boolean = closeCause != null && buffer.isEmpty()

    private val job = Job(parent[Job])

    init {
        coroutineContext = parent + job + CoroutineName("RawSourceChannel")
    }

    override fun c(cause: Throwable) {
        // A second call returns here, so the job is cancelled, the source closed and the cause
        // recorded only by the first call.
        if (closeCause != null) return

        job.cancel(CancellationException(cause.message ?: "Channel was cancelled", cause))

        channel.close()

        closeCause = m0_2(
            IOException(cause.message ?: "Channel was cancelled", cause)
        )
    }

    override suspend fun d(min: Int): Boolean {
        if (closeCause != null) return true

        withContext(coroutineContext) {
            while (PaintLayer.readableCount(buffer) < min) {
                if (channel.readInto(buffer) == -1L) break
            }
        }

        return PaintLayer.readableCount(buffer) >= min
    }
}
