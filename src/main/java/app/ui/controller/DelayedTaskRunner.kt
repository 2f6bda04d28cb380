/*
 * Runs one of four suspending jobs chosen by kind. Kinds 0 and 1 pass each repository or
 * downloader state to StateObserver, kind 2 loads the service cache, and any other kind waits a
 * minute, then refreshes the screen state.
 */
package app.ui.controller

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import update.UpdateRepository
import app.sync.DataCollector

internal class DelayedTaskRunner(private val kind: Int, private val viewModel: HomeViewModel) {

    suspend fun run() {
        when (kind) {
            // collectLatest cancels an observer still handling an older value when a newer one
            // arrives.
            0 -> (viewModel.repository as DataCollector).stateFlow.collectLatest {
                (StateObserver(viewModel, null, 0) as suspend (Any?) -> Unit)(it)
            }
            1 -> viewModel.fileDownloader.statusFlow.collectLatest {
                (StateObserver(viewModel, null, 1) as suspend (Any?) -> Unit)(it)
            }
            2 -> viewModel.serviceCache.load()
            else -> {
                delay(60_000L)
                viewModel.updateScreenState()
            }
        }
    }
}
