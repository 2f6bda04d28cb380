package app.ui.controller

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.activation.ActivationStateHandler
import kotlinx.coroutines.flow.collectLatest
import ua.callalin.stream.ui.MainActivity

internal class MainActivityCollector(private val caseIndex: Int, private val activity: MainActivity) {

    // Case 0 collects the view model state; otherwise runs case 0 while the activity is started.
    suspend fun run() {
        // For indices other than 0, collection restarts each time the activity reaches STARTED and
        // is cancelled when it stops.
        when (caseIndex) {
            // collectLatest cancels the running handler when a newer state arrives.
            0 -> activity.viewModel.stateFlow.collectLatest { ActivationStateHandler(activity, 5).run(it) }
            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) { MainActivityCollector(0, activity).run() }
        }
    }
}
