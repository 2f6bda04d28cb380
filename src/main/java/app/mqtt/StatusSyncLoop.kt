/*
 * Runs one of two coroutine loops, chosen by kind. With 0 it publishes a freshly built status
 * every 10 seconds while the MQTT client reports connected. With any other value it keeps calling
 * connect until the call succeeds or the scope is cancelled.
 */
package app.mqtt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Handles status publishing and sync loops.
 */
class StatusSyncLoop(private val kind: Int, private val owner: StatusBuilder, private val scope: CoroutineScope) {

    suspend fun run() = when (kind) {
        0 -> runStatusPublisher()
        else -> runRetryingPublisher()
    }

    private suspend fun runStatusPublisher() {
        while (scope.isActive) {
            // Requires settings to be an MqttClientImpl. When the client is disconnected the send
            // is skipped, but the 10-second wait still runs.
            if ((owner.settings as MqttClientImpl).connected.value) {
                owner.sender.send(StatusBuilder.buildStatusMessage(owner))
            }
            delay(10_000)
        }
    }

    private suspend fun runRetryingPublisher() {
        if (!scope.isActive) return
        val impl = owner.settings as MqttClientImpl
        var success = false

        try {
            withContext(impl.dispatcher) {
                impl.connect()
            }
            success = true
        } catch (e: Exception) {
            // Retried below after a pause
        }

        // The first attempt is immediate. After a failure, attempts repeat 5 seconds apart, at 5
        // s, 10 s and so on, and the scope is checked before each one.
        while (!success) {
            delay(5_000)
            if (!scope.isActive) return
            try {
                withContext(impl.dispatcher) {
                    impl.connect()
                }
                success = true
            } catch (e: Exception) {
                success = false
            }
        }
    }
}
