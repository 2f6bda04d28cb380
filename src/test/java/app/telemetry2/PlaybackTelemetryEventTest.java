/*
 * Checks that PlaybackTelemetryEvent's last constructor argument is a bit mask whose set bits
 * replace the matching arguments with defaults, and that the event records elapsedRealtime when it
 * is built.
 */
package app.telemetry2;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTelemetryEventTest {
    @Test
    public void maskBitsReplaceArgumentsWithDefaultsAndTheEventIsStamped() {
        // The mask is 8 + 32 + 64 + 2048 = 2152. Under it, mediaKind, count, durationMs and width
        // take defaults, while trackType and token keep the values passed in.
        PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("stall", 7, 42L, "video", "t", 5L, 9L,
                "x", "e", "m", "c", 1, 2, 3f, 8 | 32 | 64 | 2048);
        assertEquals("", event.mediaKind);
        assertEquals(1L, event.count);
        assertEquals(0L, event.durationMs);
        assertEquals(0, event.width);
        assertEquals("t", event.trackType);
        assertEquals(42L, event.token);
        // Exact equality relies on the Robolectric clock not moving between construction and this
        // read.
        assertEquals(SystemClock.elapsedRealtime(), event.elapsedRealtimeMs);
    }
}
