package watchdog

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Intent
import android.os.Process
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class WatchdogAppManagerTest {
    @Test
    fun killsThePlayersMainProcessThenStartsItsLauncherActivity() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val pkg = context.packageName
        fun process(name: String, pid: Int) = RunningAppProcessInfo(name, pid, arrayOf(pkg))
        // This process is the watchdog's own ":watchdog" process; the hung player runs as pid 4242.
        shadowOf(context.getSystemService(ActivityManager::class.java))
            .setProcesses(listOf(process("$pkg:watchdog", Process.myPid()), process("$pkg:remote", 4141), process(pkg, 4242)))

        assertTrue(WatchdogAppManager(context).relaunchPlayer())

        assertTrue(ShadowProcess.wasKilled(4242))
        assertFalse(ShadowProcess.wasKilled(4141))
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.CATEGORY_LAUNCHER, started.categories.single())
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(flags, started.flags and flags)
    }
}
