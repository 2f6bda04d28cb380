package app.di

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A protobuf store kept as one file of message bytes. A write goes to a temporary file first and then
 * replaces the store file, so a reader never sees half a message.
 */
class ProtoFileStore(val file: File) {
    /** The stored message bytes, or null while no message was written. */
    fun read(): ByteArray? = if (file.exists()) file.readBytes() else null

    suspend fun write(bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            file.parentFile?.mkdirs()
            val temp = File(file.path + ".tmp")
            temp.outputStream().use {
                it.write(bytes)
                it.fd.sync()
            }
            if (!temp.renameTo(file)) {
                throw java.io.IOException("Unable to rename $temp to $file")
            }
        }
    }
}
