package app.adb

import java.io.File

/** One way of running privileged commands on the device: root shell, ADB over TCP, or none. */
interface AdbServiceDefaults {
    fun isAvailable(): Boolean = false

    fun isEnabled(): Boolean

    suspend fun execute(command: String): String

    /** Runs the commands in order; their results are not returned. */
    suspend fun installPackages(commands: List<String>)

    suspend fun installApk(file: File)

    /** Reboots the device. */
    suspend fun reboot()
}
