/*
 * Checks that DeviceRegistry.removeDevice drops the entry and pushes the remaining count to the
 * DeviceCountReporter.
 */
package app.devices

import app.time.TimeSourceKind
import org.junit.Assert.assertEquals
import org.junit.Test
import reporting.DeviceCountReporter

class DeviceRegistryTest {
    private fun peer(id: String) = NtpDeviceInfo(id, "192.168.1.2", false, "g", TimeSourceKind.LAN_PEER, 0L, 10L)

    @Test
    fun removingAPeerReportsTheNewCount() {
        val reporter = DeviceCountReporter()
        val registry = DeviceRegistry(reporter)
        // Peers are added as TimeSyncManager.onTimePeerFound does.
        registry.devices["a"] = peer("a")
        registry.devices["b"] = peer("b")
        registry.removeDevice("a")
        assertEquals(listOf("b"), registry.devices.keys.toList())
        // Two peers minus one leaves 1 in the reporter's counter.
        assertEquals(1, reporter.counter.value)
    }
}
