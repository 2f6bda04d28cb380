/*
 * Runs a suspending task under a ten-second timeout and publishes a boolean through a read-only
 * StateFlow: true after a task finishes in time, false when it throws or times out, with the
 * exception rethrown.
 */
package app.loading

import app.sync.PreferencesMigrationContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeout

class LoadingGate {

    val _isLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // Runs the task with a 10 s timeout; the flag records whether it completed.
    suspend fun showLoadingBriefly(delayTime: PreferencesMigrationContinuation): Any? {
        try {
            val result = withTimeout(10_000L) { delayTime() }
            // This is set only after withTimeout returns, and TimeoutCancellationException is an
            // Exception, so a timeout goes straight to the catch.
            _isLoading.value = true
            return result
        } catch (e: Exception) {
            _isLoading.value = false
            throw e
        }
    }
}
