/*
 * Checks that OsScreenStrategy, used as a DeviceStatusSource, reports UNKNOWN power when the
 * system offers no HDMI playback client.
 */
package app.screen

import app.adb.DeviceStatusSource
import app.adb.PowerState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OsScreenStrategyTest {
    /**
     * The timeout fails the test rather than letting a blocked load hang the run.
     */
    @Test(timeout = 20_000)
    fun loadWithoutAnHdmiPlaybackClientGivesUnknown() {
        // Robolectric's HdmiControlManager gives no playback client, as a device without HDMI-CEC does.
        val source: DeviceStatusSource = OsScreenStrategy(RuntimeEnvironment.getApplication())
        assertEquals(PowerState.UNKNOWN, runBlocking { source.load() })
    }
}
