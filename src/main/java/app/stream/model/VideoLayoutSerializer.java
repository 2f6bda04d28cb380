/*
 * Converts VideoLayout to and from a six-element structure: required id, width and height, plus
 * optional period, schedule and playlists. deserialize collects values and a presence mask, with
 * bit 1 << n for element n, and passes both to VideoLayout's constructor in descriptor order.
 * serialize writes id, width and height every time, and writes each optional element only when
 * shouldEncodeElementDefault is true or a check against its default (null for period, an empty
 * list for the two lists) lets it through. List serializers come from slots 2 and 5 of
 * VideoLayout.childSerializers, so those slots must follow descriptor indexes.
 */
package app.stream.model;

import java.util.List;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class VideoLayoutSerializer implements GeneratedSerializer {

    public static final VideoLayoutSerializer INSTANCE = new VideoLayoutSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // The optional period and schedule sit between id and width; these indexes must match the
        // case labels in deserialize and the index arguments in serialize.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.VideoLayout", INSTANCE, 6);
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("period", true);
        generatedDescriptor.addElement("schedule", true);
        generatedDescriptor.addElement("width", false);
        generatedDescriptor.addElement("height", false);
        generatedDescriptor.addElement("playlists", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only slots 2 and 5 of VideoLayout.childSerializers are read; the ints use IntSerializer,
        // and period's serializer is built here instead of being taken from that array.
        Lazy[] childSerializers = VideoLayout.childSerializers;
        // Only period is wrapped by getNullable. It is the one field that starts as null in a and
        // is checked for null in b.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(PeriodSerializer.INSTANCE), (KSerializer)childSerializers[2].getValue(), IntSerializer.INSTANCE, IntSerializer.INSTANCE, (KSerializer)childSerializers[5].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = VideoLayoutSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = VideoLayout.childSerializers;
        // seen gains 1 << index for each element read, so bit 0x8 is width and 0x10 is height, not
        // their field order.
        int seen = 0;
        int id = 0;
        int width = 0;
        int height = 0;
        // Period starts null and the two lists start null; VideoLayout's constructor receives
        // these placeholders with their bits clear when the elements never arrive.
        Period period = null;
        List schedule = null;
        List playlists = null;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // -1 ends the loop, and any index above 5 aborts with UnknownFieldException.
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = composite.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    // decodeNullableSerializableElement accepts an explicit null, so period can
                    // end up null while bit 0x2 is still recorded.
                    period = (Period)composite.decodeNullableSerializableElement(descriptor, 1, PeriodSerializer.INSTANCE, period);
                    seen |= 2;
                    break;
                case 2:
                    // Passing the current list as previousValue lets a repeated element reach the
                    // serializer with the earlier value.
                    schedule = (List)composite.decodeSerializableElement(descriptor, 2, (KSerializer)childSerializers[2].getValue(), schedule);
                    seen |= 4;
                    break;
                case 3:
                    width = composite.decodeIntElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    height = composite.decodeIntElement(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    playlists = (List)composite.decodeSerializableElement(descriptor, 5, (KSerializer)childSerializers[5].getValue(), playlists);
                    seen |= 32;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        // Arguments follow descriptor order, with period and schedule before width and height.
        // Example: only id, width and height read gives seen = 1|8|16 = 25.
        return new VideoLayout(seen, id, period, schedule, width, height, playlists);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        VideoLayout layout = (VideoLayout)value;
        SerialDescriptor descriptor = VideoLayoutSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        Lazy[] childSerializers = VideoLayout.childSerializers;
        int id = layout.id;
        List playlists = layout.playlists;
        List schedule = layout.schedule;
        Period period = layout.period;
        composite.encodeIntElement(descriptor, 0, id);
        // A null period is written only when the format encodes defaults; otherwise the element is
        // left out, and decoding leaves its bit clear.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || period != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, PeriodSerializer.INSTANCE, period);
        }
        // schedule's default query is taken first, and the same empty list is reused for the
        // playlists check below.
        boolean encodeDefaults = composite.shouldEncodeElementDefault(descriptor, 2);
        List empty = CollectionsKt.emptyList();
        if (encodeDefaults || !fg.k_2.b(schedule, empty)) {
            composite.encodeSerializableElement(descriptor, 2, (KSerializer)childSerializers[2].getValue(), schedule);
        }
        // width and height are written after schedule, keeping output in descriptor order.
        composite.encodeIntElement(descriptor, 3, layout.width);
        composite.encodeIntElement(descriptor, 4, layout.height);
        // Intrinsics.areEqual is a null-safe equals, so an empty playlists list is omitted unless
        // defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(playlists, empty)) {
            composite.encodeSerializableElement(descriptor, 5, (KSerializer)childSerializers[5].getValue(), playlists);
        }
        // Closes the structure after all six elements have been considered.
        composite.endStructure(descriptor);
    }
}
