package app.adb

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow

/** The device's ADB access, as a recorder of the commands it is given; reboot is recorded by name. */
class RecordingAdb : AdbService {
    val commands = CopyOnWriteArrayList<String>()
    override val stateFlow = MutableStateFlow<ConnectionState>(ConnectionState.Ready)
    override fun statusSummary() = "adb ready"
    override suspend fun installWithProgress(file: File, onStatus: (String) -> Any?) {}
    override fun registerListener(listener: AdbService.Listener) {}
    override fun isEnabled() = true
    override suspend fun execute(command: String): String { commands += command; return "" }
    override suspend fun installPackages(commands: List<String>) {}
    override suspend fun installApk(file: File) {}
    override suspend fun reboot() { commands += "reboot" }
}
