/*
 * Converts Period, a pair of long values start and end, to and from a two-element structure,
 * passing both through DateAdapter in each direction. deserialize records a presence mask (0x1 for
 * start, 0x2 for end) and hands it with the values to Period's constructor; serialize always
 * writes both elements in descriptor order.
 */
package app.stream.model;

import app.converters.DateAdapter;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PeriodSerializer implements GeneratedSerializer {

    public static final PeriodSerializer INSTANCE = new PeriodSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // Both elements are marked non-optional, and serialize writes both on every call.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.Period", INSTANCE, 2);
        generatedDescriptor.addElement("start", false);
        generatedDescriptor.addElement("end", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The same DateAdapter serves both elements.
        return new KSerializer[]{DateAdapter.INSTANCE, DateAdapter.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = PeriodSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        int seen = 0;
        // Each value stays 0 if its element never arrives; the mask records which ones were read.
        long start = 0L;
        long end = 0L;
        boolean reading = true;

        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // -1 ends the loop. Index 0 is start, index 1 is end, and any other index throws
            // UnknownFieldException.
            if (index != -1) {
                if (index == 0) {
                    // DateAdapter yields an Object, which is cast to Number and unboxed; the
                    // current start is passed boxed as the previous value.
                    start = ((Number)composite.decodeSerializableElement(descriptor, 0, DateAdapter.INSTANCE, start)).longValue();
                    seen |= 1;
                } else {
                    if (index != 1) {
                        // Any index other than -1, 0 or 1 is outside this two-element descriptor.
                        throw new UnknownFieldException(index);
                    }

                    end = ((Number)composite.decodeSerializableElement(descriptor, 1, DateAdapter.INSTANCE, end)).longValue();
                    seen |= 2;
                }
            } else {
                reading = false;
            }
        }

        composite.endStructure(descriptor);
        return new Period(seen, start, end);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Period period = (Period)value;
        SerialDescriptor descriptor = PeriodSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        DateAdapter adapter = DateAdapter.INSTANCE;
        // start and end are boxed to pass through DateAdapter as serializable elements.
        composite.encodeSerializableElement(descriptor, 0, adapter, period.start);
        composite.encodeSerializableElement(descriptor, 1, adapter, period.end);
        composite.endStructure(descriptor);
    }
}
