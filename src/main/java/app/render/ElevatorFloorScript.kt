package app.render

import app.elevator.ElevatorController
import kotlinx.coroutines.flow.collectLatest

class ElevatorFloorScript(private val kind: Int, private val host: RenderElevatorView, private val label: Int = 0) {
    suspend operator fun invoke() {
        when (kind) {
            // The label is quoted, so the script receives it as a string.
            0 -> host.evaluateJavascript("setElevatorFloor('$label')", JsResultCallback(0))
            1 -> {
                val elevatorManager = RenderElevatorView.elevatorManagerOf(host)
                (elevatorManager as ElevatorController).floorFlow.collectLatest { floor -> ElevatorFloorScript(0, host, floor)() }
            }
            else -> {
                val elevatorManager = RenderElevatorView.elevatorManagerOf(host)
                (elevatorManager as ElevatorController).stateFlow.collectLatest { state -> PlaylistCoroutine(0, host, state)() }
            }
        }
    }
}
