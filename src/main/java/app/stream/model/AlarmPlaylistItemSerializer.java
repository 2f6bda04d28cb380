/*
 * Converts AlarmPlaylistItem to and from kotlinx.serialization formats as a two-element structure.
 * The static block builds the descriptor once. deserialize reads elements in whatever order the
 * decoder reports them and records each one in a bitmask that the item's constructor checks.
 * serialize always writes both elements in index order.
 */
package app.stream.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class AlarmPlaylistItemSerializer implements GeneratedSerializer {
    public static final AlarmPlaylistItemSerializer INSTANCE = new AlarmPlaylistItemSerializer();
    private static final SerialDescriptor descriptor;

    /**
     * Order must match the descriptor's element indexes: 0 is the int contentId and 1 is the long
     * duration.
     */
    @Override public KSerializer[] childSerializers() {
        return new KSerializer[] { IntSerializer.INSTANCE, LongSerializer.INSTANCE };
    }

    @Override public Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean decoding = true;
        int contentId = 0;
        long duration = 0L;
        // Bit 1 marks contentId and bit 2 marks duration. A field absent from the input leaves its
        // bit clear and its zero value, and the constructor then throws.
        int seenFields = 0;

        while (decoding) {
            int index = composite.decodeElementIndex(desc);
            // -1 is the decoder's signal that no elements remain, and it ends the loop.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 fails here rather than being skipped.
                        throw new UnknownFieldException(index);
                    }
                    duration = composite.decodeLongElement(desc, 1);
                    seenFields |= 2;
                } else {
                    contentId = composite.decodeIntElement(desc, 0);
                    seenFields |= 1;
                }
            } else decoding = false;
        }

        // endStructure closes the structure begun above and must run after the loop, before the
        // value is built.
        composite.endStructure(desc);
        return new AlarmPlaylistItem(seenFields, contentId, duration);
    }

    @Override public void serialize(Encoder encoder, Object value) {
        AlarmPlaylistItem item = (AlarmPlaylistItem) value;
        Intrinsics.checkNotNullParameter(item, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeIntElement(desc, 0, item.contentId);
        composite.encodeLongElement(desc, 1, item.duration);
        composite.endStructure(desc);
    }

    @Override public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(
                "ua.callalin.stream.data.schema.migration.model.AlarmPlaylistItem", INSTANCE, 2);
        // Both elements are marked non-optional, which matches the constructor's requirement of
        // mask 3.
        builder.addElement("contentId", false);
        // pushAnnotation applies to the most recently added element, so this name set must follow
        // addElement for contentId and come before the next addElement. It lists content_id and i,
        // and the set for duration lists duration_ms and s.
        JsonNamesImpl contentIdNames = new JsonNamesImpl(new String[] { "content_id", "i" }, 0);
        builder.pushAnnotation(contentIdNames);
        builder.addElement("duration", false);
        JsonNamesImpl durationNames = new JsonNamesImpl(new String[] { "duration_ms", "s" }, 0);
        builder.pushAnnotation(durationNames);
        descriptor = builder;
    }
}
