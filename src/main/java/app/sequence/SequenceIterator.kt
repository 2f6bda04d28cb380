/*
 * Turns a seed-and-step generator into an Iterator: the first value comes from a no-argument
 * function, each later one from applying a one-argument function to the previous value, and a null
 * result ends it.
 */
package app.sequence

import app.lambdas.i_2
import java.util.NoSuchElementException

class SequenceIterator(
    private val sequence: i_2
) : Iterator<Any> {
    private var nextValue: Any? = null
    /**
     * -2 means not started, -1 means the next value is pending, 0 means exhausted, and 1 means a
     * value is ready.
     */
    private var state = -2
    private fun computeNext() {
        var nextItem: Any?
        if (state == -2) {
            nextItem = sequence.b as () -> Any?
            nextItem = (nextItem as () -> Any?)()
        } else {
            nextItem = sequence.c as (Any) -> Any?
            nextItem = (nextItem as (Any) -> Any?)(nextValue!!)
        }
        nextValue = nextItem
        state = if (nextValue == null) 0 else 1
    }

    override operator fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return if (state == 1) true else false
    }

    override operator fun next(): Any {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val nextResult = nextValue
        // Marks the value as consumed, so the next call computes a new one.
        state = -1
        return nextResult!!
    }
}
