/*
 * Converts a count of days since the Unix epoch to and from "yyyy-MM-dd" text in UTC. Deserialize
 * parses the text with the shared static formatter and divides the milliseconds by 86,400,000.
 * Serialize multiplies the day count back to milliseconds and formats it with the same formatter.
 */
package app.converters;

import app.telemetry2.TimeFormat;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import kotlinx.serialization.encoding.Encoder;

public final class DateAdapter implements KSerializer {
    public static final DateAdapter INSTANCE = new DateAdapter();
    public static final SerialDescriptor DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING.INSTANCE);

    public static final java.text.SimpleDateFormat DATE_FORMAT;

    static {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // UTC keeps day boundaries fixed whatever the device zone: "1970-01-02" parses to
        // 86,400,000 ms, which is day 1.
        sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        DATE_FORMAT = sdf;
    }

    @Override
    public final SerialDescriptor getDescriptor() { return DESCRIPTOR; }

    @Override
    public final Object deserialize(Decoder decoder) {
        try {
            java.util.Date date = DATE_FORMAT.parse(decoder.decodeString());
            // A null parse result is treated as day 0.
            long millis = date == null ? 0L : date.getTime();
            SimpleDateFormat sharedFormat = TimeFormat.dateFormat;
            return millis / 86400000L;
        } catch (Throwable thrown) {
            // A checked ParseException from bad text reaches the caller unchanged, without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        long longValue = ((Number) value).longValue();
        SimpleDateFormat sharedFormat = TimeFormat.dateFormat;
        // Day 19,000 becomes 1,641,600,000,000 ms, which formats as "2022-01-08".
        java.util.Date date = new java.util.Date(longValue * 86400000L);
        encoder.encodeString(DATE_FORMAT.format(date));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
