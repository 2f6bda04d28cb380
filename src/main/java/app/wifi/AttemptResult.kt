/*
 * Reboot permission verdict with attempt count, reason and retry delay.
 */
package app.wifi

data class AttemptResult(
    val allowed: Boolean,
    val attempts: Int,
    val reason: String,
    val retryAfterMs: Long,
)
