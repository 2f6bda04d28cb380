/*
 * Converts a millisecond count to and from "HH:mm[:ss[.fraction]]" text. Deserialize matches the
 * whole string against TIME_PATTERN, reads each captured group as an int, and adds hours, minutes,
 * seconds and milliseconds together. Text that does not match gives 0. Serialize always writes the
 * full "HH:mm:ss.SSS" form, so "08:30" reads as 30,600,000 and is written back as "08:30:00.000".
 */
package app.converters;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;

import java.time.Duration;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlinx.serialization.encoding.Encoder;

public final class DayTimeAdapter implements KSerializer {
    public static final DayTimeAdapter INSTANCE = new DayTimeAdapter();
    public static final SerialDescriptor DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor("DayTime", PrimitiveKind.STRING.INSTANCE);
    /**
     * Groups 1 and 2 hold the two-digit hours and minutes and group 3 the optional seconds. Group
     * 4 is the dotted fraction and group 5 its digits alone. The anchors require the whole string
     * to match.
     */
    public static final Regex TIME_PATTERN = new Regex("^(\\d{2}):(\\d{2})(?::(\\d{2})(\\.(\\d+))?)?$");

    @Override
    public final SerialDescriptor getDescriptor() { return DESCRIPTOR; }

    @Override
    public final Object deserialize(Decoder decoder) {
        String input = decoder.decodeString();
        MatchResult match = TIME_PATTERN.find(input, 0);
        if (match == null) return 0L;

        MatchGroupCollection groups = match.getGroups();
        int hours = 0;
        MatchGroup h = groups.get(1);
        if (h != null) {
            Integer parsed = StringsKt.toIntOrNull(h.getValue());
            hours = parsed != null ? parsed : 0;
        }
        int minutes = 0;
        MatchGroup m = groups.get(2);
        if (m != null) {
            Integer parsed = StringsKt.toIntOrNull(m.getValue());
            minutes = parsed != null ? parsed : 0;
        }
        int seconds = 0;
        MatchGroup s = groups.get(3);
        if (s != null) {
            Integer parsed = StringsKt.toIntOrNull(s.getValue());
            seconds = parsed != null ? parsed : 0;
        }
        int millis = 0;
        // Group 5 is used rather than group 4 so that the leading dot is left out. As one more
        // case, ".05" is padded to "0500" and read as 50.
        MatchGroup ms = groups.get(5);
        if (ms != null) {
            // The fraction is read as milliseconds from its first three digits, so ".5" and ".500"
            // both add 500.
            Integer parsed = StringsKt.toIntOrNull((ms.getValue() + "00").substring(0, 3));
            millis = parsed != null ? parsed : 0;
        }

        // The pattern does not limit hours to 23, so "99:00" gives 356,400,000. "01:02:03.5" gives
        // 3,600,000 + 120,000 + 3,000 + 500 = 3,723,500.
        long result = Duration.ofHours(hours).toMillis()
            + Duration.ofMinutes(minutes).toMillis()
            + Duration.ofSeconds(seconds).toMillis()
            + millis;
        return result;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        long longValue = ((Number) value).longValue();
        Duration duration = Duration.ofMillis(longValue);
        // toHours returns total hours and does not wrap at 24, so 90,000,000 ms is written as
        // "25:00:00.000". Minutes, seconds and nanos are each only the part within their own unit.
        long h = duration.toHours();
        int m = duration.toMinutesPart();
        int s = duration.toSecondsPart();
        int ms = duration.toNanosPart();

        // Dividing the nanos by 1,000,000 gives milliseconds, so 3,723,500 is written as
        // "01:02:03.500".
        encoder.encodeString(String.format("%02d:%02d:%02d.%03d", h, m, s, ms / 1_000_000));
    }
}
