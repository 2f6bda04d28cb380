package app.contract

import java.io.File

/** The text file writer (app.storage.TextFileWriter) as its users take it. */
interface TextWriterContract {
    suspend fun writeTextFile(file: File, s: String): Any
}
