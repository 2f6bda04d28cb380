/*
 * Converts Alarm to and from kotlinx.serialization's structured encoders under a fixed
 * seven-element descriptor. deserialize reads elements in whatever order the decoder reports them,
 * records each one in a presence mask where bit 1 << n stands for element n, and hands values plus
 * mask to the Alarm constructor, which enforces the required fields and fills list defaults.
 * serialize always writes the three ints, then checks each list against shouldEncodeElementDefault
 * and an empty list before writing it. Both directions take list serializers from
 * Alarm.childSerializers, so slot indexes there must match descriptor indexes here.
 */
package app.stream.model;

import java.util.List;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class AlarmSerializer implements GeneratedSerializer {

    public static final AlarmSerializer INSTANCE = new AlarmSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // For formats that key elements by name, these serial names, such as start_playlist, are
        // what encoded data carries. The boolean marks an element optional: false for the three
        // ints, which Alarm's mask 7 requires, and true for the four lists.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.Alarm", INSTANCE, 7);
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("width", false);
        generatedDescriptor.addElement("height", false);
        generatedDescriptor.addElement("start_playlist", true);
        generatedDescriptor.addElement("playlist", true);
        generatedDescriptor.addElement("end_playlist", true);
        generatedDescriptor.addElement("levels", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slots 0 to 2 of Alarm.childSerializers are null, so the ints use IntSerializer directly;
        // getValue() here forces the lazy list serializers.
        Lazy[] childSerializers = Alarm.childSerializers;
        return new KSerializer[]{
                IntSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                (KSerializer)childSerializers[3].getValue(),
                (KSerializer)childSerializers[4].getValue(),
                (KSerializer)childSerializers[5].getValue(),
                (KSerializer)childSerializers[6].getValue()
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = AlarmSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = Alarm.childSerializers;
        // seen gains bit 1 << index for each element read; Alarm's constructor turns clear bits
        // into defaults or a missing-field error.
        int seen = 0;
        // Unread ints stay 0 and unread lists stay null, but the constructor ignores these
        // placeholders when their bits are clear.
        int id = 0;
        int width = 0;
        int height = 0;
        List startPlaylist = null;
        List playlist = null;
        List endPlaylist = null;
        List levels = null;
        boolean reading = true;
        while (reading) {
            // -1 is kotlinx.serialization's DECODE_DONE and ends the loop; any index above 6 is
            // unknown to the descriptor and aborts with UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = composite.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    width = composite.decodeIntElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    height = composite.decodeIntElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    // The current value goes in as previousValue, so a repeated element gives the
                    // serializer the list already read, and the bit is simply set again.
                    startPlaylist = (List)composite.decodeSerializableElement(descriptor, 3, (KSerializer)childSerializers[3].getValue(), startPlaylist);
                    seen |= 8;
                    break;
                case 4:
                    playlist = (List)composite.decodeSerializableElement(descriptor, 4, (KSerializer)childSerializers[4].getValue(), playlist);
                    seen |= 16;
                    break;
                case 5:
                    endPlaylist = (List)composite.decodeSerializableElement(descriptor, 5, (KSerializer)childSerializers[5].getValue(), endPlaylist);
                    seen |= 32;
                    break;
                case 6:
                    levels = (List)composite.decodeSerializableElement(descriptor, 6, (KSerializer)childSerializers[6].getValue(), levels);
                    seen |= 64;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure pairs with beginStructure and must run before the object is built.
        composite.endStructure(descriptor);
        // Example: input with only id, width, height and levels gives seen = 1|2|4|64 = 71, and
        // Alarm keeps levels and puts empty lists in the other three.
        return new Alarm(seen, id, width, height, startPlaylist, playlist, endPlaylist, levels);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Alarm alarm = (Alarm)value;
        SerialDescriptor descriptor = AlarmSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        Lazy[] childSerializers = Alarm.childSerializers;
        int id = alarm.id;
        List levels = alarm.levels;
        List endPlaylist = alarm.endPlaylist;
        List playlist = alarm.playlist;
        List startPlaylist = alarm.startPlaylist;
        // The ints are written every time because their descriptor elements are not optional.
        composite.encodeIntElement(descriptor, 0, id);
        composite.encodeIntElement(descriptor, 1, alarm.width);
        composite.encodeIntElement(descriptor, 2, alarm.height);
        // This query covers element 3 only; elements 4 to 6 each ask again in their own
        // conditions.
        boolean encodeDefaults = composite.shouldEncodeElementDefault(descriptor, 3);
        List empty = CollectionsKt.emptyList();
        // Lists are only written when they differ from the empty default, unless defaults are encoded
        if (encodeDefaults || !fg.k_2.b(startPlaylist, empty)) {
            composite.encodeSerializableElement(descriptor, 3, (KSerializer)childSerializers[3].getValue(), startPlaylist);
        }
        // Intrinsics.areEqual is a null-safe equals, so a list equal to an empty list is skipped
        // unless the format encodes defaults; on decoding, Alarm supplies the empty list again for
        // the missing element.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(playlist, empty)) {
            composite.encodeSerializableElement(descriptor, 4, (KSerializer)childSerializers[4].getValue(), playlist);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(endPlaylist, empty)) {
            composite.encodeSerializableElement(descriptor, 5, (KSerializer)childSerializers[5].getValue(), endPlaylist);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || !Intrinsics.areEqual(levels, empty)) {
            composite.encodeSerializableElement(descriptor, 6, (KSerializer)childSerializers[6].getValue(), levels);
        }
        // Closes the structure opened above, after all seven elements have been considered.
        composite.endStructure(descriptor);
    }
}
