/*
 * Writes the string to the file on Dispatchers.IO, replacing any existing contents, and returns
 * the same File.
 */
package app.storage

import app.contract.TextWriterContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class TextFileWriter : TextWriterContract {

    override suspend fun writeTextFile(file: File, s: String): Any =
        withContext(Dispatchers.IO) {
            file.writeText(s)
            file
        }

}
