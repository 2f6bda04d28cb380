/*
 * Runs one MenuFragment startup job chosen by mode. Mode 0 loads apps off the main thread and then
 * shows or drops the header adapter. Each other mode collects one view-model flow and renders its
 * latest value, cancelling a render still in progress when a newer value arrives.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

internal class StartupCoroutine(private val host: MenuFragment, private val mode: Int) {

    suspend fun run() {
        when (mode) {
            0 -> {
                val context = host.requireContext()
                val hideHeader = withContext(Dispatchers.Default) {
                    // AppLoader's Boolean result decides whether the header is hidden.
                    AppLoader(host, context).run()
                }
                if (!hideHeader) {
                    // Move the header to the top of the list
                    host.concatAdapter.removeAdapter(host.headerAdapter.value)
                    host.concatAdapter.addAdapter(0, host.headerAdapter.value)
                    (host.requireActivity() as MainActivity).handler.post { host.scrollToTop() }
                } else if (host.headerAdapter.isInitialized()) {
                    // The isInitialized check means hiding the header never creates the lazy
                    // adapter just to remove it.
                    host.concatAdapter.removeAdapter(host.headerAdapter.value)
                }
            }
            1 -> host.viewModel.menuState.collectLatest { host.renderMenu(it) }
            2 -> host.viewModel.apps.collectLatest { host.renderApps(it) }
            3 -> host.viewModel.localeTag.collectLatest { host.renderLocale(it) }
            4 -> host.viewModel.progress.collectLatest { host.renderProgress(it) }
            else -> host.viewModel.status.collectLatest { host.renderStatus(it) }
        }
    }

}
