/*
 * Converts ApiAlarmState to and from the kotlinx.serialization structure format through a fixed
 * nine-element descriptor whose snake_case names map by index onto the class fields. deserialize
 * reads elements in whatever order the decoder yields them and sets mask bit 1 << index for each
 * one. It then hands the mask to the ApiAlarmState constructor, so absent elements fall back to
 * defaults. serialize writes the fields in index order and omits any that equal those same
 * defaults unless the encoder asks for defaults. Only the list element at index 3 uses the lazily
 * held serializer in ApiAlarmState.childSerializers; every other element uses a primitive encode
 * or decode call.
 */
package app.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.collections.EmptyList;

public final class ApiAlarmStateSerializer implements GeneratedSerializer {

    /**
     * Singleton returned by the companion's serializer().
     */
    public static final ApiAlarmStateSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ApiAlarmStateSerializer obj = new ApiAlarmStateSerializer();
        INSTANCE = obj;
        // Nine elements, whose order must match the case indices in deserialize, the array in
        // childSerializers and the field order in ApiAlarmState.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.api.http.ApiAlarmState", obj, 9);
        // The true flag marks every element optional, so a missing key is not an error and the
        // constructor fills in the default.
        serialDesc.addElement("protocol_version", true);
        serialDesc.addElement("alarm_id", true);
        serialDesc.addElement("revision", true);
        serialDesc.addElement("active_levels", true);
        serialDesc.addElement("level", true);
        serialDesc.addElement("yellow_started_at_ms", true);
        serialDesc.addElement("red_started_at_ms", true);
        serialDesc.addElement("episode_started_at_ms", true);
        serialDesc.addElement("updated_at_ms", true);
        descriptor = serialDesc;
    }

    @Override
    public final Object deserialize(Decoder value) {
        SerialDescriptor descriptor = ApiAlarmStateSerializer.descriptor;
        CompositeDecoder beginStructure = value.beginStructure(descriptor);
        // The list serializer is resolved only when index 3 actually appears in the input.
        kotlin.Lazy[] arr = ApiAlarmState.childSerializers;
        // each decoded element sets its bit so the constructor knows which fields were present
        int seenMask = 0;
        // These starting values are placeholders: for an index that never appears, its bit stays
        // clear and the constructor ignores the matching argument.
        int protocolVersion = 0;
        int alarmId = 0;
        long revision = 0L;
        long yellowStartedAtMs = 0L;
        long redStartedAtMs = 0L;
        long episodeStartedAtMs = 0L;
        long updatedAtMs = 0L;
        List activeLevels = null;
        String level = null;
        boolean decoding = true;
        while (decoding) {
            // Returns the next element index, or -1 when the structure has no more elements.
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    decoding = false;
                    break;
                }
                case 0: {
                    // A repeated scalar element simply overwrites the earlier value; its bit is
                    // already set.
                    protocolVersion = beginStructure.decodeIntElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                }
                case 1: {
                    alarmId = beginStructure.decodeIntElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                }
                case 2: {
                    revision = beginStructure.decodeLongElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                }
                case 3: {
                    // The list read so far is passed as the previous value for this element.
                    activeLevels = (List) beginStructure.decodeSerializableElement(descriptor, 3, (KSerializer) arr[3].getValue(), activeLevels);
                    seenMask |= 8;
                    break;
                }
                case 4: {
                    level = beginStructure.decodeStringElement(descriptor, 4);
                    // Each bit is 1 << index: index 4 gives 0x10, and index 8 gives 0x100.
                    seenMask |= 0x10;
                    break;
                }
                case 5: {
                    yellowStartedAtMs = beginStructure.decodeLongElement(descriptor, 5);
                    seenMask |= 0x20;
                    break;
                }
                case 6: {
                    redStartedAtMs = beginStructure.decodeLongElement(descriptor, 6);
                    seenMask |= 0x40;
                    break;
                }
                case 7: {
                    episodeStartedAtMs = beginStructure.decodeLongElement(descriptor, 7);
                    seenMask |= 0x80;
                    break;
                }
                case 8: {
                    updatedAtMs = beginStructure.decodeLongElement(descriptor, 8);
                    seenMask |= 0x100;
                    break;
                }
                default: {
                    // Any index outside -1..8 aborts decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
        }
        beginStructure.endStructure(descriptor);
        // Example: input with only alarm_id and level leaves the mask at 0x12, so the other seven
        // fields take their defaults.
        ApiAlarmState apiAlarmState = new ApiAlarmState(seenMask, protocolVersion, alarmId, revision, activeLevels, level, yellowStartedAtMs, redStartedAtMs, episodeStartedAtMs, updatedAtMs);
        return apiAlarmState;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must follow descriptor indices 0..8; index 3 reuses the lazy list serializer
        // held by ApiAlarmState.
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, (KSerializer) ApiAlarmState.childSerializers[3].getValue(), StringSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ApiAlarmStateSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder value, Object object) {
        ApiAlarmState apiAlarmState = (ApiAlarmState) object;
        // Fields are read into locals first; the writes below follow descriptor index order, not
        // this read order.
        long updatedAtMs = apiAlarmState.updatedAtMs;
        long episodeStartedAtMs = apiAlarmState.episodeStartedAtMs;
        long redStartedAtMs = apiAlarmState.redStartedAtMs;
        long yellowStartedAtMs = apiAlarmState.yellowStartedAtMs;
        String level = apiAlarmState.level;
        List activeLevels = apiAlarmState.activeLevels;
        long revision = apiAlarmState.revision;
        int alarmId = apiAlarmState.alarmId;
        int protocolVersion = apiAlarmState.protocolVersion;
        SerialDescriptor descriptor = ApiAlarmStateSerializer.descriptor;
        CompositeEncoder beginStructure = value.beginStructure(descriptor);
        kotlin.Lazy[] arr = ApiAlarmState.childSerializers;
        // default values are skipped unless the encoder asks for them
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || protocolVersion != 0) {
            // Example: protocolVersion 0 is left out unless the format encodes defaults, and
            // decoding that output rebuilds 0 through the cleared mask bit, so the value survives
            // the round trip.
            beginStructure.encodeIntElement(descriptor, 0, protocolVersion);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || alarmId != 0) {
            beginStructure.encodeIntElement(descriptor, 1, alarmId);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || revision != 0L) {
            beginStructure.encodeLongElement(descriptor, 2, revision);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || !fg.k_2.b(activeLevels, EmptyList.INSTANCE)) {
            // The same lazily resolved list serializer that deserialize uses writes the list.
            beginStructure.encodeSerializableElement(descriptor, 3, (KSerializer) arr[3].getValue(), activeLevels);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || !fg.k_2.b(level, "")) {
            beginStructure.encodeStringElement(descriptor, 4, level);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || yellowStartedAtMs != 0L) {
            beginStructure.encodeLongElement(descriptor, 5, yellowStartedAtMs);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || redStartedAtMs != 0L) {
            beginStructure.encodeLongElement(descriptor, 6, redStartedAtMs);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || episodeStartedAtMs != 0L) {
            beginStructure.encodeLongElement(descriptor, 7, episodeStartedAtMs);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || updatedAtMs != 0L) {
            beginStructure.encodeLongElement(descriptor, 8, updatedAtMs);
        }
        beginStructure.endStructure(descriptor);
    }
}
