/*
 * Drives RootScreenStrategy through ShadowRootShell, which records every root command and answers
 * with a set string. The tests check the commands sent by store, clear and load, and how load
 * reads the reply.
 */
package app.screen

import app.adb.DeviceStatusSource
import app.adb.PowerState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRootShell::class], instrumentedPackages = ["app.adb"])
class RootScreenStrategyTest {
    private val source: DeviceStatusSource = RootScreenStrategy()

    @Before
    fun clear() {
        // The recorder is static, so it is emptied before each test.
        ShadowRootShell.commands.clear()
        ShadowRootShell.output = ""
    }

    @Test(timeout = 20_000)
    fun standbyAndWakeSendCecCommandsThroughTheRootShell() = runBlocking {
        source.store()
        source.clear()
        assertEquals(listOf("echo '0x40 0x36' > /sys/class/cec/cmd", "echo '0x40 0x04' > /sys/class/cec/cmd"), ShadowRootShell.commands)
    }

    @Test(timeout = 20_000)
    fun loadMapsTheCecPowerReply() = runBlocking {
        // An empty reply maps to UNKNOWN.
        assertEquals(PowerState.UNKNOWN, source.load())
        assertEquals(
            "echo \"0x40 0x8F\" > /sys/class/cec/cmd; sleep 0.5; cat /sys/class/cec/dump_reg | grep \"RX buffer: 04 90\"",
            ShadowRootShell.commands.single())
        // A single matching frame ending in 02 gives STANDBY.
        ShadowRootShell.output = "RX buffer: 04 90 02\n"
        assertEquals(PowerState.STANDBY, source.load())
        // With several frames in the dump, "on" wins over standby.
        ShadowRootShell.output = "RX buffer: 04 90 01\nRX buffer: 04 90 00\n"
        assertEquals(PowerState.ON, source.load())
    }
}
