/*
 * Collects the pending profile flow from Koin and adds each network of every distinct Wi-Fi list
 * through the state store; open networks take no password, others an empty one when theirs is
 * missing.
 */
package tasks

import app.di.ViewModelHolder
import app.telemetry2.LogUtil
import app.wifi.RecoveryContext
import app.wifi.WifiSecurity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext

/**
 * Kind 16: adds the server's Wi-Fi networks (the loaded profile's wifi list) to the device through
 * the context's connector, at start and whenever the list changes.
 */
class BackgroundTask(
    val context: RecoveryContext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(input: Any?) {
        val profiles = GlobalContext.get().get<ViewModelHolder>().pendingFlow
        // distinctUntilChanged skips a profile whose list equals the last one, so networks are
        // added again only when the list changes; a missing list becomes empty.
        profiles.filterNotNull().map { it.wifi.orEmpty() }.distinctUntilChanged().collect { networks ->
            for (network in networks) {
                try {
                    if (network.security == WifiSecurity.OPEN) {
                        context.stateStore.addOpenNetwork(network.ssid)
                    } else {
                        context.stateStore.addNetwork(network.ssid, network.password.orEmpty())
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so stopping the collector ends the loop; any other
                    // failure is logged and the next network is still tried.
                    throw e
                } catch (e: Exception) {
                    LogUtil.warn("WifiConnector", "Cannot add Wi-Fi '${network.ssid}'", e)
                }
            }
        }
    }
}
