/*
 * Converts PlaylistItem to and from kotlinx.serialization formats as a five-element structure. The
 * descriptor built in the static block fixes element indexes, names and optionality. deserialize
 * fills locals by index and records a bitmask that PlaylistItem's constructor uses to apply
 * defaults or reject missing fields. serialize always writes the required elements, and writes the
 * two optional ones only when they differ from their defaults or the encoder asks for defaults.
 * Date and start time pass through DateAdapter and DayTimeAdapter instead of plain number
 * serializers.
 */
package app.stream.model;

import app.converters.DateAdapter;
import app.converters.DayTimeAdapter;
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class PlaylistItemSerializer implements GeneratedSerializer {
    public static final PlaylistItemSerializer INSTANCE = new PlaylistItemSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Element order and serializers must match both the descriptor and deserialize. type uses
        // the lazy serializer held by PlaylistItem, and date is wrapped as nullable so a null date
        // can be written.
        return new KSerializer[]{
                (KSerializer) PlaylistItem.serializers[0].getValue(),
                IntSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(DateAdapter.INSTANCE),
                DayTimeAdapter.INSTANCE,
                LongSerializer.INSTANCE
        };
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);

        // type starts as null, so a missing type reaches the constructor as null; there the clear
        // bit 1 replaces it with ContentKind.CONTENT.
        ContentKind type = null;
        int contentId = 0;
        Long date = null;
        long startTime = 0L;
        long duration = 0L;

        int seenFields = 0;
        boolean cont = true;

        while (cont) {
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    cont = false;
                    break;
                case 0:
                    type = (ContentKind) composite.decodeSerializableElement(desc, 0,
                            (KSerializer) PlaylistItem.serializers[0].getValue(), type);
                    seenFields |= 1;
                    break;
                case 1:
                    contentId = composite.decodeIntElement(desc, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    date = (Long) composite.decodeNullableSerializableElement(desc, 2,
                            DateAdapter.INSTANCE, date);
                    seenFields |= 4;
                    break;
                case 3:
                    // DayTimeAdapter yields a boxed number, which is unwrapped here into the long
                    // startTime.
                    startTime = ((Number) composite.decodeSerializableElement(desc, 3,
                            DayTimeAdapter.INSTANCE, startTime)).longValue();
                    seenFields |= 8;
                    break;
                case 4:
                    duration = composite.decodeLongElement(desc, 4);
                    seenFields |= 16;
                    break;
                default:
                    // Indexes outside 0 to 4 fail with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }

        composite.endStructure(desc);
        return new PlaylistItem(seenFields, type, contentId, date, startTime, duration);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        PlaylistItem item = (PlaylistItem) value;
        Intrinsics.checkNotNullParameter(item, "value");

        ContentKind type = item.type;
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);

        // type is written when the encoder wants defaults or the type is not CONTENT. With default
        // settings an item of kind CONTENT emits no type, and decoding restores it as CONTENT.
        if (composite.shouldEncodeElementDefault(desc, 0) || type != ContentKind.CONTENT) {
            composite.encodeSerializableElement(desc, 0,
                    (KSerializer) PlaylistItem.serializers[0].getValue(), type);
        }

        int contentId = item.contentId;
        Long date = item.date;
        composite.encodeIntElement(desc, 1, contentId);

        // A null date is skipped unless defaults are requested; in that case null is written
        // through the nullable path.
        if (composite.shouldEncodeElementDefault(desc, 2) || date != null) {
            composite.encodeNullableSerializableElement(desc, 2, DateAdapter.INSTANCE, date);
        }

        composite.encodeSerializableElement(desc, 3, DayTimeAdapter.INSTANCE, item.startTime);
        composite.encodeLongElement(desc, 4, item.duration);
        composite.endStructure(desc);
    }

    static {
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(
                "ua.callalin.stream.data.schema.migration.model.PlaylistItem", INSTANCE, 5);
        // true marks the element optional. type and date are optional to match the constructor
        // defaults, while contentId, startTime and duration are required, which gives mask 26.
        builder.addElement("type", true);
        // Each JsonNamesImpl attaches to the element added just before it and lists that element's
        // alternative names, here type and e.
        builder.pushAnnotation(new JsonNamesImpl(new String[]{"type", "e"}, 1));
        builder.addElement("contentId", false);
        builder.pushAnnotation(new JsonNamesImpl(new String[]{"content_id", "i"}, 1));
        builder.addElement("date", true);
        builder.pushAnnotation(new JsonNamesImpl(new String[]{"date", "d"}, 1));
        builder.addElement("startTime", false);
        builder.pushAnnotation(new JsonNamesImpl(new String[]{"start_time_ms", "t"}, 1));
        builder.addElement("duration", false);
        builder.pushAnnotation(new JsonNamesImpl(new String[]{"duration_ms", "s"}, 1));
        descriptor = builder;
    }
}
