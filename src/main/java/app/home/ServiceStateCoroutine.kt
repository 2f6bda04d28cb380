package app.home

import app.telemetry2.LogUtil
import ua.callalin.stream.ui.HomeActivity

// Kind 7 receives the home screen's display flag (HomeViewModel.enabled); the tree does not show
// what the flag changes on the screen, so it is only logged.
internal class ServiceStateCoroutine(private val activity: HomeActivity, private val kind: Int) {

    fun run(value: Any?) {
        LogUtil.debug("MainActivity", "Display flag $value")
    }
}
