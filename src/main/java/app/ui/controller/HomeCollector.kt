/*
 * Collects one overlay-model flow chosen by kind, passing screen, screen-state and combined-state
 * values to ScreenLoader and enabled values to ServiceStateCoroutine. Kind 3 hands each counter
 * value to a fresh kind-2 collector, and that collector rotates the primary RotatableFrameLayout.
 * If the view has been measured it rotates at once; otherwise it rotates after the next global
 * layout.
 */
package app.ui.controller

import app.home.ServiceStateCoroutine
import app.widget.RotationLayoutListener
import kotlinx.coroutines.flow.collectLatest
import ua.callalin.stream.ui.HomeActivity
import ua.callalin.stream.ui.view.RotatableFrameLayout

internal class HomeCollector(private val kind: Int, private val activity: HomeActivity) {

    private var rotation:Int = 0

    // kind selects the flow to collect; kind 2 applies a received rotation value.
    suspend fun run(value: Any?) {
        when (kind) {
            0 -> activity.overlayModel.screen.collectLatest(ScreenLoader(activity, null, 0) as suspend (Any?) -> Unit)
            1 -> activity.overlayModel.screenState.collectLatest(ScreenLoader(activity, null, 1) as suspend (Any?) -> Unit)
            2 -> applyBindingRotation(value as Int)
            // A new instance is made for each value, so the stored rotation field never carries
            // over from one value to the next.
            3 -> activity.overlayModel.counter.collectLatest { HomeCollector(2, activity).run(it) }
            4 -> activity.overlayModel.combinedState.collectLatest(ScreenLoader(activity, null, 2) as suspend (Any?) -> Unit)
            else -> activity.overlayModel.enabled.collectLatest { ServiceStateCoroutine(activity, 7).run(it) }
        }
    }

    private fun applyBindingRotation(value: Int) {
        rotation = value

        val binding = activity.binding
        val rotatableFrameLayout = binding.primary

        // Nothing happens when the view already shows this angle, and negative angles are ignored,
        // so -90 leaves the view untouched.
        if (rotatableFrameLayout.rotation.toInt() != rotation) {
            if (rotation < 0) {
                return
            }

            if (rotatableFrameLayout.measuredWidth != 0 && rotatableFrameLayout.measuredHeight != 0) {
                rotatableFrameLayout.applyRotation(rotation)
                return
            } else {
                // The view is not measured yet, so rotate once layout has happened.
                val viewTreeObserver = rotatableFrameLayout.viewTreeObserver
                val layoutListener = RotationLayoutListener(
                    view = rotatableFrameLayout,
                    rotationAngle = rotation
                )
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }
    }
}
