/*
 * Restarts the app: it finds the running process named after the package, kills it unless it is
 * the calling process, waits 750 ms and then starts the package's launch activity. Any exception
 * along the way is logged and turned into a false result, and true means the launch was requested.
 */
package watchdog

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.os.Process
import kotlinx.coroutines.delay
import app.telemetry2.LogUtil

class WatchdogAppManager(private val context: Context) {

    suspend fun relaunchPlayer(): Boolean {
        return try {
            val activityManager = context.getSystemService(ActivityManager::class.java)!!
            // The process list can be null; the first entry whose name matches the package wins.
            val processes: MutableList<RunningAppProcessInfo>? = activityManager.getRunningAppProcesses()
            var playerProcess: RunningAppProcessInfo? = null
            if (processes != null) {
                var idx = 0
                while (idx < processes.size) {
                    val candidate = processes[idx]
                    if (candidate.processName == context.getPackageName()) {
                        playerProcess = candidate
                        break
                    }
                    idx++
                }
            }
            // The pid check keeps the method from killing the process it is running in.
            playerProcess?.takeIf { it.pid != Process.myPid() }?.let { hung ->
                LogUtil.infoWithTag("WatchdogAppManager", "Stopping unresponsive player pid=" + hung.pid)
                Process.killProcess(hung.pid)
                delay(750L)
            }
            // A missing launch intent throws here and ends up as a false result.
            val launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                ?: throw IllegalStateException("Player launch intent is unavailable")
            // NEW_TASK | CLEAR_TOP | CLEAR_TASK
            launchIntent.addFlags(0x14008000)
            context.startActivity(launchIntent)
            LogUtil.infoWithTag("WatchdogAppManager", "Player process launch requested")
            true
        } catch (exception: Exception) {
            LogUtil.warn("WatchdogAppManager", "Cannot restart player process", exception)
            false
        }
    }
}
