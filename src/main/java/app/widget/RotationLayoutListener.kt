package app.widget

import android.view.ViewTreeObserver
import ua.callalin.stream.ui.view.RotatableFrameLayout

/** Turns the view once it has been laid out, then stops listening. */
class RotationLayoutListener(val view: RotatableFrameLayout, val rotationAngle: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.applyRotation(rotationAngle)
    }
}
