/*
 * While the owner is resumed, collects the flow in its current health state and passes each value
 * to onHealthState, cancelling unfinished handling when newer values arrive.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class LifecycleCollector(private val owner: ConfigJobHolder) {
    
    suspend fun collect() {
        owner.lifecycle().repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val workerContext = owner.healthState.value.context
            workerContext.collectLatest { state ->
                owner.onHealthState(state)
            }
        }
    }
}
