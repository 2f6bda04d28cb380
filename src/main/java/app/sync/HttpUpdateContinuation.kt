/*
 * Keeps polling the HTTP update endpoint for as long as the scope stays active, and logs failures
 * without stopping. Each pass fetches through a kind-0 PreferencesMigrationContinuation, passes
 * the update to the collector, and for protocol version 2 queues a TaskContinuation that turns the
 * alarm state into an event.
 */
package app.sync

import app.api.ApiUpdateStatus
import app.telemetry2.LogUtil
import app.settings.SettingsRepository
import java.util.concurrent.CancellationException
import qg.a0_2
import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.CoroutineScope
import api.UpdateInfo

/**
 * Polls the HTTP update endpoint while [scope] is active and forwards the results.
 */
class HttpUpdateContinuation(
    private val store: SnapshotStore,
    private val scope: CoroutineScope,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(extendedInterval: Boolean) {
        val runner = store.monitor
        runner._isLoading.value = false
        while (scope.isActive) {
            try {
                val status = runner.showLoadingBriefly(PreferencesMigrationContinuation(store, 0)) as UpdateInfo
                (store.collector as SnapshotCollector).onUpdateInfo(status.update)
                var alarmState = status.alarmState
                if (alarmState != null) {
                    // Any other protocol version is dropped without a log entry.
                    if (alarmState.protocolVersion != 2) {
                        alarmState = null
                    }
                    if (alarmState != null) {
                        store.messages.send(NamedTask("HTTP AIR state", TaskContinuation(store, alarmState, 0)))
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // TimeoutCancellationException is itself a CancellationException, so this handler
                // has to come before the next one; otherwise a timeout would be rethrown and end
                // the loop.
                LogUtil.warn("DataReceiver", "HTTP update request timed out", e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtil.warn("DataReceiver", "Cannot get http update info", e)
            }
            // Example: with extendedInterval false the wait is 5 s. With it true, the wait is 60 s
            // when slow polling is on and 15 s when it is off.
            val delayMs = if (!extendedInterval) 5000L
            else if ((store.settings as SettingsRepository).slowPollingEnabled.value as Boolean) 60000L else 15000L
            delay(delayMs)
        }
    }
}
