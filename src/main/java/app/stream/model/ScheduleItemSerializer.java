/*
 * Converts ScheduleItem to and from kotlinx.serialization formats as three required elements:
 * week_day as an int, and start and end as long values passed through DayTimeAdapter. deserialize
 * loops over the element indices the decoder yields, records each one in a bit mask, and passes
 * the mask and values to the ScheduleItem constructor. serialize writes all three elements in
 * index order without default checks.
 */
package app.stream.model;

import app.converters.DayTimeAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.Encoder;

public final class ScheduleItemSerializer implements GeneratedSerializer {

    public static final ScheduleItemSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        final IntSerializer intSerializer = IntSerializer.INSTANCE;
        final KSerializer dayTime = DayTimeAdapter.INSTANCE;
        // Both start and end use the same DayTimeAdapter instance, at slots 1 and 2.
        return new KSerializer[]{(KSerializer)intSerializer, dayTime, dayTime};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ScheduleItemSerializer.descriptor;
    }

    static {
        INSTANCE = new ScheduleItemSerializer();

        // All three elements are added as non-optional, so the encoder has no
        // shouldEncodeElementDefault checks.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.ScheduleItem", ScheduleItemSerializer.INSTANCE, 3);
        serialDescriptor.addElement("week_day", false);
        serialDescriptor.addElement("start", false);
        serialDescriptor.addElement("end", false);
        descriptor = (SerialDescriptor)serialDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = ScheduleItemSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        int mask = 0;
        int weekDay = 0;
        long start = 0L;
        long end = 0L;
        int reading = 1;
        while (reading != 0) {
            final int elementIndex = beginStructure.decodeElementIndex(descriptor);
            // -1 ends the loop, and indices 0..2 set bits 1, 2 and 4. Any other index throws.
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        if (elementIndex != 2) {
                            throw new UnknownFieldException(elementIndex);
                        }
                        // decodeSerializableElement returns Object: the adapter's result is cast
                        // to Number and unboxed to a long. The previous long is boxed when it is
                        // passed in.
                        end = ((Number)beginStructure.decodeSerializableElement(descriptor, 2, DayTimeAdapter.INSTANCE, (Object)end)).longValue();
                        mask |= 4;
                        continue;
                    }
                    start = ((Number)beginStructure.decodeSerializableElement(descriptor, 1, DayTimeAdapter.INSTANCE, (Object)start)).longValue();
                    mask |= 2;
                    continue;
                }
                weekDay = beginStructure.decodeIntElement(descriptor, 0);
                mask |= 1;
                continue;
            }
            reading = 0;
        }
        beginStructure.endStructure(descriptor);
        // Absent elements reach the constructor as 0 with their bits clear in the mask.
        return new ScheduleItem(mask, weekDay, start, end);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final ScheduleItem scheduleItem = (ScheduleItem)value;
        Intrinsics.checkNotNullParameter((Object)scheduleItem, "value");
        final SerialDescriptor descriptor = ScheduleItemSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        beginStructure.encodeIntElement(descriptor, 0, scheduleItem.weekDay);
        final DayTimeAdapter instance = DayTimeAdapter.INSTANCE;
        // The long fields are boxed to Long so the adapter can receive them as Object.
        beginStructure.encodeSerializableElement(descriptor, 1, instance, (Object)scheduleItem.start);
        beginStructure.encodeSerializableElement(descriptor, 2, instance, (Object)scheduleItem.end);
        beginStructure.endStructure(descriptor);
    }
}
