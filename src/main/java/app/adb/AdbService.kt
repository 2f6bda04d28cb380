package app.adb

import java.io.File
import kotlinx.coroutines.flow.StateFlow

/** The app's privileged access to its device, through whichever way is available. */
interface AdbService : AdbServiceDefaults {
    val stateFlow: StateFlow<ConnectionState>

    fun connectionState(): StateFlow<ConnectionState> = stateFlow

    /** One line on the access state and the last ADB step, for logs. */
    fun statusSummary(): String

    fun diagnose(): String = statusSummary()

    suspend fun shell(command: String): String = execute(command)

    suspend fun runCommand(command: String): String = execute(command)

    suspend fun executeAll(commands: List<String>) = installPackages(commands)

    /** Installs the APK, telling onStatus "transferring" and "installing" on the way. */
    suspend fun installWithProgress(file: File, onStatus: (String) -> Any?)

    fun registerListener(listener: Listener)

    /** Told every new connection state. */
    fun interface Listener {
        fun onStateChanged(state: ConnectionState)
    }
}
