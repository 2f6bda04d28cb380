/*
 * Drives the elevator page of a RenderElevatorView by kind: 0 sends one floor label to the page
 * script, 1 follows the controller's floor flow and runs a kind-0 script for each floor, and any
 * other kind hands each controller state to PlaylistCoroutine.
 */
package app.render

import app.elevator.ElevatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ElevatorFloorScript(private val kind: Int, private val host: RenderElevatorView, private val label: Int = 0) {
    fun launchIn(scope: CoroutineScope) = scope.launch { invoke() }

    suspend operator fun invoke() {
        when (kind) {
            0 -> host.evaluateJavascript("setElevatorFloor('$label')", JsResultCallback(0) as android.webkit.ValueCallback<String>)
            1 -> {
                val elevatorManager = RenderElevatorView.elevatorManagerOf(host)
                (elevatorManager as ElevatorController).floorFlow.collectLatest { floor -> ElevatorFloorScript(0, host, floor as Int)() }
            }
            else -> {
                // collectLatest cancels the PlaylistCoroutine run for the previous state as soon
                // as a new state is emitted.
                val elevatorManager = RenderElevatorView.elevatorManagerOf(host)
                (elevatorManager as ElevatorController).stateFlow.collectLatest { state -> suspendCoroutineUninterceptedOrReturn<Any?> { PlaylistCoroutine(host, null, 0).invoke(state, it) } }
            }
        }
    }
}
