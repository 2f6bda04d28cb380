package json.parse

import b2.JsonSource
import jh.JsonElement
import pf.ReadResult

object JsonElementReader {
    // The code of the peeked token decides how the next element is read.
    suspend fun JsonSource.readElement(element: ReadResult): JsonElement = when (reader.peek().toInt()) {
        6 -> readCompound(element)
        // Tokens 1 and 0 both read a value; only the boolean passed differs.
        1 -> readValue(true)
        0 -> readValue(false)
        8 -> readArray()
        else -> reader.fail("Can't begin reading element, unexpected token")
    }
}
