/*
 * Converts AudioLayout to and from kotlinx.serialization formats as five indexed elements: id,
 * period, schedule, play and content. The two list elements use serializers taken lazily from
 * AudioLayout.childSerializers, and the nullable period uses PeriodSerializer. On read, each
 * element found sets its bit in a mask that is handed to the AudioLayout constructor with the
 * values. On write, id and play are always emitted, and the other three only when they differ from
 * null or an empty list, or when the format asks for defaults.
 */
package app.stream.model;

import java.util.List;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.Encoder;

public final class AudioLayoutSerializer implements GeneratedSerializer {

    public static final AudioLayoutSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Only slots 2 and 4 of AudioLayout.childSerializers are read, matching the schedule and
        // content element indices. Calling getValue creates each list serializer on first use.
        final Lazy[] childSerializers = AudioLayout.childSerializers;
        return new KSerializer[]{
                IntSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(PeriodSerializer.INSTANCE),
                (KSerializer)childSerializers[2].getValue(),
                BooleanSerializer.INSTANCE,
                (KSerializer)childSerializers[4].getValue()
        };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return AudioLayoutSerializer.descriptor;
    }

    static {
        INSTANCE = new AudioLayoutSerializer();
        // Five elements; id and play are the ones added as non-optional.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.AudioLayout", AudioLayoutSerializer.INSTANCE, 5);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("period", true);
        serialDescriptor.addElement("schedule", true);
        serialDescriptor.addElement("play", false);
        serialDescriptor.addElement("content", true);
        descriptor = (SerialDescriptor)serialDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = AudioLayoutSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        final Lazy[] childSerializers = AudioLayout.childSerializers;
        int mask = 0;
        int id = 0;
        boolean play = false;
        Period period = null;
        List schedule = null;
        List content = null;
        int reading = 1;
        while (reading != 0) {
            final int elementIndex = beginStructure.decodeElementIndex(descriptor);
            // The nested ifs act as a switch. -1 ends the loop; indices 0..4 decode their element
            // and set bits 0x1 through 0x10; any other index throws UnknownFieldException.
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        if (elementIndex != 2) {
                            if (elementIndex != 3) {
                                if (elementIndex != 4) {
                                    throw new UnknownFieldException(elementIndex);
                                }
                                // The list serializer here must be the same lazy slot that
                                // childSerializers returns for index 4.
                                content = (List)beginStructure.decodeSerializableElement(descriptor, 4, (KSerializer)childSerializers[4].getValue(), (Object)content);
                                mask |= 0x10;
                                continue;
                            }
                            play = beginStructure.decodeBooleanElement(descriptor, 3);
                            mask |= 0x8;
                            continue;
                        }
                        schedule = (List)beginStructure.decodeSerializableElement(descriptor, 2, (KSerializer)childSerializers[2].getValue(), (Object)schedule);
                        mask |= 0x4;
                        continue;
                    }
                    period = (Period)beginStructure.decodeNullableSerializableElement(descriptor, 1, PeriodSerializer.INSTANCE, (Object)period);
                    mask |= 0x2;
                    continue;
                }
                id = beginStructure.decodeIntElement(descriptor, 0);
                mask |= 0x1;
                continue;
            }
            reading = 0;
        }
        // endStructure runs once the loop has seen -1 and before the object is built.
        beginStructure.endStructure(descriptor);
        // Elements never read reach the constructor as null, 0 or false, with their bits clear in
        // the mask.
        return new AudioLayout(mask, id, period, schedule, play, content);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final AudioLayout audioLayout = (AudioLayout)value;
        Intrinsics.checkNotNullParameter((Object)audioLayout, "value");
        final SerialDescriptor descriptor = AudioLayoutSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        final Lazy[] childSerializers = AudioLayout.childSerializers;
        final int id = audioLayout.id;
        final List content = audioLayout.content;
        final List schedule = audioLayout.schedule;
        final Period period = audioLayout.period;
        beginStructure.encodeIntElement(descriptor, 0, id);
        // period is written only when it is non-null or when the format requests defaults.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || period != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, PeriodSerializer.INSTANCE, (Object)period);
        }
        // The check uses List.equals against emptyList, so any empty list counts as the default
        // and is skipped, not only the shared empty instance. A schedule with one item is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual((Object)schedule, (Object)CollectionsKt.emptyList())) {
            beginStructure.encodeSerializableElement(descriptor, 2, (KSerializer)childSerializers[2].getValue(), (Object)schedule);
        }
        // play has no default check and is always written.
        beginStructure.encodeBooleanElement(descriptor, 3, audioLayout.play);
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual((Object)content, (Object)CollectionsKt.emptyList())) {
            beginStructure.encodeSerializableElement(descriptor, 4, (KSerializer)childSerializers[4].getValue(), (Object)content);
        }
        beginStructure.endStructure(descriptor);
    }
}
