package app.commands

import app.adb.AdbService

/** Device reboot through the app's ADB access. */
object RebootCommands {
    @JvmStatic
    suspend fun reboot(adb: AdbService) = adb.reboot()
}
