/*
 * Checks the order OrderedComparator gives. The rtc device, the only one with true in the third
 * field, leads even with SYSTEM time and Long.MAX_VALUE in the last field. LAN_RTC then comes
 * before REMOTE_NTP, and the lower id breaks a tie.
 */
package app.devices;

import static org.junit.Assert.assertEquals;

import app.time.TimeSourceKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OrderedComparatorTest {
    @Test
    public void leaderIsTheRtcPeerThenTheBetterSourceThenTheLowerId() {
        NtpDeviceInfo rtc = new NtpDeviceInfo("c", "10.0.0.3", true, "g", TimeSourceKind.SYSTEM, 0, Long.MAX_VALUE);
        NtpDeviceInfo lan = new NtpDeviceInfo("d", "10.0.0.4", false, "g", TimeSourceKind.LAN_RTC, 5, 10);
        NtpDeviceInfo ntpA = new NtpDeviceInfo("a", "10.0.0.1", false, "g", TimeSourceKind.REMOTE_NTP, 5, 10);
        NtpDeviceInfo ntpB = new NtpDeviceInfo("b", "10.0.0.2", false, "g", TimeSourceKind.REMOTE_NTP, 5, 10);
        // The input is the reverse of the expected order, so every position must move.
        List<NtpDeviceInfo> ordered = new ArrayList<>(Arrays.asList(ntpB, ntpA, lan, rtc));
        ordered.sort(new OrderedComparator(0));
        assertEquals(Arrays.asList(rtc, lan, ntpA, ntpB), ordered);
    }
}
