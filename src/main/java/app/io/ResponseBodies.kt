/*
 * Suspends to hand back a reply's body as a byte channel for streaming reads.
 */
package app.io

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel

/** Body access for a reply. */
object ResponseBodies {
    @JvmStatic
    suspend fun bodyChannel(reply: HttpResponse): ByteReadChannel = reply.bodyAsChannel()
}
