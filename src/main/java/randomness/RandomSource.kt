package randomness

import kotlin.random.Random

/** Jitter of the exponential retry delay (ModuleFactory kind 15): up to 1000 ms, as ktor's default. */
class RandomSource(private val randomizationMs: Long) {
    fun nextJitter(): Long = if (randomizationMs == 0L) 0L else Random.nextLong(randomizationMs)

    companion object {
        @JvmField
        val DEFAULT = RandomSource(1000L)
    }
}
