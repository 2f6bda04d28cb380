package watchdog2

import io.ktor.client.request.forms.FormBuilder

/** Adds the stored reboot and restart action times to the "vision_watchdog" form. */
class ActionWindow(private val rebootAt: Long, private val restartAt: Long) : (FormBuilder) -> Unit {
    override fun invoke(form: FormBuilder) {
        form.append("action_reboot", rebootAt.toString())
        form.append("action_restart_status", restartAt.toString())
    }
}
