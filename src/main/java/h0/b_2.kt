package h0

/**
 * A basic object pool used to reduce heap memory allocation.
 * @param <T> The object type for this pool.
 */
class b_2<T : Any> {

    /**
     * Number of objects currently in the pool.
     */
    var b: Int = 0

    /**
     * Array containing the pooled objects.
     */
    private val a: Array<Any?>

    /**
     * Constructor.
     * @param maxSize The max number of objects in the pool.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(maxSize: Int) {
        // Zero is rejected too, since a pool with no slots could never hold anything.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        } else {
            a = arrayOfNulls<Any>(maxSize)
        }
    }

    /**
     * Creates a pool that holds up to 256 objects.
     */
    @Suppress("UNCHECKED_CAST")
    constructor() {
        a = arrayOfNulls<Any>(256)
    }

    /**
     * Get an object from the pool.
     * @return An object from the pool or null if there is no available object in the pool.
     */
    fun a(): T? {
        // Return an item from the pool if there is one.
        if (b > 0) {
            // Objects come back last in, first out. Nulling the slot stops the pool from keeping a
            // reference to an object it has handed out.
            var instance: Any? = a[--b]
            a[b] = null
            @Suppress("UNCHECKED_CAST")
            return instance as T
        }

        // Return null if there is no object to acquire.
        return null
    }

    /**
     * Release an object back into the pool.
     * @param instance The object to release.
     */
    fun b(instance: T) {
        // Verify that this object is not already in the pool.
        for (i in 0 until b) {
            // Compares by identity, not equals, and scans every pooled object, so each release
            // costs O(b).
            if (a[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        // Add the object to the pool if there is room.
        if (b < a.size) {
            a[b] = instance
            b++
        }
    }

    /////////////////////////////////////////////////////////////////////
    // Release without checks.
    /////////////////////////////////////////////////////////////////////

    fun c(instance: r.b_2) {
        // Add the object to the pool if there is room.
        if (b < a.size) {
            a[b] = instance
            b++
        }
    }
}
