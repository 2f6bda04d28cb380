/*
 * Checks the JSON adapters for colours, epoch-day dates and time of day, each carried as a JSON
 * string, in both directions and on malformed input.
 */
package app.converters;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

public class AdaptersTest {
    private static final Json JSON = Json.Default;

    @Test
    public void colourRoundTripsAlphaFirst() {
        assertEquals(0x80FF0000, JSON.decodeFromString(ColorAdapter.INSTANCE, "\"#80FF0000\""));
        // Encoding writes lowercase hex, so the round trip does not reproduce the input text byte
        // for byte.
        assertEquals("\"#80ff0000\"", JSON.encodeToString(ColorAdapter.INSTANCE, 0x80FF0000));
    }

    @Test(expected = IllegalArgumentException.class)
    public void colourWithWrongLengthThrows() {
        // Five hex digits is a length the decoder refuses.
        JSON.decodeFromString(ColorAdapter.INSTANCE, "\"#12345\"");
    }

    @Test
    public void dateIsEpochDayInUtc() {
        assertEquals(2L, JSON.decodeFromString(DateAdapter.INSTANCE, "\"1970-01-03\""));
        assertEquals("\"2024-02-29\"", JSON.encodeToString(DateAdapter.INSTANCE, 19782L));
    }

    @Test(expected = ParseException.class)
    public void badDateThrows() {
        JSON.decodeFromString(DateAdapter.INSTANCE, "\"29.02.2024\"");
    }

    @Test
    public void timeOfDayReadsFractionAsMilliseconds() {
        // 8 h is 28,800,000 ms, 30 min is 1,800,000 and 15 s is 15,000, which gives 30,615,000;
        // the fraction .5 adds 500, not 5.
        assertEquals(30_615_500L, JSON.decodeFromString(DayTimeAdapter.INSTANCE, "\"08:30:15.5\""));
        // Milliseconds are padded to three digits on the way out.
        assertEquals("\"08:30:15.005\"", JSON.encodeToString(DayTimeAdapter.INSTANCE, 30_615_005L));
    }

    @Test
    public void unmatchedTimeOfDayIsZero() {
        // A string the adapter does not match decodes to 0 instead of throwing.
        assertEquals(0L, JSON.decodeFromString(DayTimeAdapter.INSTANCE, "\"8:30\""));
    }
}
