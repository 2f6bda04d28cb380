/*
 * Checks that TextFileWriter replaces a file's whole content and returns the same file.
 */
package app.storage

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TextFileWriterTest {
    @Test
    fun replacesTheFileContent() {
        val file = File.createTempFile("text", ".txt")
        // The older content is longer, which shows the file is truncated rather than overwritten
        // in place.
        file.writeText("older and longer content")
        val result = runBlocking { TextFileWriter().writeTextFile(file, "new") }
        assertEquals(file, result)
        assertEquals("new", file.readText())
        file.delete()
    }
}
