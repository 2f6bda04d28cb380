package app.buffers

import kotlinx.io.Buffer

/** Byte counts of I/O buffers. */
object BufferSizes {
    @JvmStatic
    fun remaining(buffer: Buffer): Long = buffer.size
}
