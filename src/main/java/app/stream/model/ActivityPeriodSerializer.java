/*
 * Converts ActivityPeriod values to and from kotlinx.serialization structures with seven optional,
 * nullable elements, mon through sun, each handled by DayActivitySerializer. The static block
 * builds one INSTANCE and a descriptor whose element indices 0 to 6 drive both directions.
 * deserialize loops over decodeElementIndex, stores each day and sets bit 1<<index in a seen mask
 * that it passes to the ActivityPeriod constructor. serialize walks the same indices and skips
 * null days unless the encoder asks for defaults. childSerializers and getDescriptor expose the
 * same layout to the library.
 */
package app.stream.model;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ActivityPeriodSerializer implements GeneratedSerializer {
    /**
     * The only shared instance; the companion returns it, and the descriptor is built with it as
     * owner.
     */
    public static final ActivityPeriodSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ActivityPeriodSerializer serializer = new ActivityPeriodSerializer();
        INSTANCE = serializer;
        // The descriptor reports the serial name given here, not the Java class name, along with a
        // count of seven elements.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.ActivityPeriod", serializer, 7);
        // Each day is registered with optional=true, so a missing key is not an error; the order
        // of these calls fixes indices 0 (mon) to 6 (sun), which deserialize, serialize and
        // childSerializers all rely on.
        serialDescriptor.addElement("mon", true);
        serialDescriptor.addElement("tue", true);
        serialDescriptor.addElement("wed", true);
        serialDescriptor.addElement("thu", true);
        serialDescriptor.addElement("fri", true);
        serialDescriptor.addElement("sat", true);
        serialDescriptor.addElement("sun", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int flags;
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Days start as null, so any key absent from the input reaches the constructor as null
        // with its bit clear in seen.
        DayActivity mon = null;
        boolean reading = true;
        // Bit mask of the elements read: index i sets 1<<i, so input with only mon and fri gives
        // 1|16 = 17.
        int seen = 0;
        DayActivity tue = null;
        DayActivity wed = null;
        DayActivity thu = null;
        DayActivity fri = null;
        DayActivity sat = null;
        DayActivity sun = null;
        while (reading) {
            // -1 means the decoder has no more elements; an index beyond 6 is not in the
            // descriptor and raises UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The current value is passed back in, so a repeated key gives the decoder the
                    // earlier result as the old value; the element may itself decode to null.
                    mon = (DayActivity) input.decodeNullableSerializableElement(desc, 0, DayActivitySerializer.INSTANCE, mon);
                    flags = seen | 1;
                    seen = flags;
                    break;
                case 1:
                    tue = (DayActivity) input.decodeNullableSerializableElement(desc, 1, DayActivitySerializer.INSTANCE, tue);
                    flags = seen | 2;
                    seen = flags;
                    break;
                case 2:
                    wed = (DayActivity) input.decodeNullableSerializableElement(desc, 2, DayActivitySerializer.INSTANCE, wed);
                    flags = seen | 4;
                    seen = flags;
                    break;
                case 3:
                    thu = (DayActivity) input.decodeNullableSerializableElement(desc, 3, DayActivitySerializer.INSTANCE, thu);
                    flags = seen | 8;
                    seen = flags;
                    break;
                case 4:
                    fri = (DayActivity) input.decodeNullableSerializableElement(desc, 4, DayActivitySerializer.INSTANCE, fri);
                    flags = seen | 16;
                    seen = flags;
                    break;
                case 5:
                    sat = (DayActivity) input.decodeNullableSerializableElement(desc, 5, DayActivitySerializer.INSTANCE, sat);
                    flags = seen | 32;
                    seen = flags;
                    break;
                case 6:
                    sun = (DayActivity) input.decodeNullableSerializableElement(desc, 6, DayActivitySerializer.INSTANCE, sun);
                    flags = seen | 64;
                    seen = flags;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure must come after the loop so that the decoder consumes the end of the
        // object.
        input.endStructure(desc);
        // An absent day and a day explicitly decoded as null both arrive here as null; only the
        // seen mask tells them apart.
        return new ActivityPeriod(seen, mon, tue, wed, thu, fri, sat, sun);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ActivityPeriod activityPeriod = (ActivityPeriod) obj;
        fg.k_2.f(activityPeriod, "value");
        DayActivity sun = activityPeriod.sun;
        DayActivity sat = activityPeriod.sat;
        DayActivity fri = activityPeriod.fri;
        DayActivity thu = activityPeriod.thu;
        DayActivity wed = activityPeriod.wed;
        DayActivity tue = activityPeriod.tue;
        DayActivity mon = activityPeriod.mon;
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // A day is written when it is non-null, or when the encoder's settings ask for
        // default-valued elements too; with defaults off, a period with only tue set writes just
        // element 1.
        if (output.shouldEncodeElementDefault(desc, 0) || mon != null) {
            output.encodeNullableSerializableElement(desc, 0, DayActivitySerializer.INSTANCE, mon);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || tue != null) {
            output.encodeNullableSerializableElement(desc, 1, DayActivitySerializer.INSTANCE, tue);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || wed != null) {
            output.encodeNullableSerializableElement(desc, 2, DayActivitySerializer.INSTANCE, wed);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || thu != null) {
            output.encodeNullableSerializableElement(desc, 3, DayActivitySerializer.INSTANCE, thu);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || fri != null) {
            output.encodeNullableSerializableElement(desc, 4, DayActivitySerializer.INSTANCE, fri);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || sat != null) {
            output.encodeNullableSerializableElement(desc, 5, DayActivitySerializer.INSTANCE, sat);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || sun != null) {
            output.encodeNullableSerializableElement(desc, 6, DayActivitySerializer.INSTANCE, sun);
        }
        // Every element write must happen between beginStructure and this call.
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Each of the seven slots holds the nullable wrapper of the day serializer, in descriptor
        // index order, matching the nullable decode and encode calls.
        DayActivitySerializer daySerializer = DayActivitySerializer.INSTANCE;
        return new KSerializer[]{BuiltinSerializersKt.getNullable(daySerializer), BuiltinSerializersKt.getNullable(daySerializer), BuiltinSerializersKt.getNullable(daySerializer), BuiltinSerializersKt.getNullable(daySerializer), BuiltinSerializersKt.getNullable(daySerializer), BuiltinSerializersKt.getNullable(daySerializer), BuiltinSerializersKt.getNullable(daySerializer)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the single static descriptor built in the static block, shared by all calls.
        return descriptor;
    }
}
