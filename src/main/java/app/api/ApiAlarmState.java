/*
 * Immutable alarm snapshot holding a protocol version, an alarm id, a revision, a list of active
 * levels, the current level string and four millisecond timestamps. ApiAlarmStateSerializer
 * decodes each element, records which ones appeared in a bit mask and passes that mask to the
 * constructor. The constructor then substitutes zero, an empty list or an empty string for each
 * field whose bit is clear. The static childSerializers array is shared with the serializer, and
 * only slot 3 (the list element) is filled. equals, hashCode and toString all cover the same nine
 * fields in declaration order.
 */
package app.api;

import app.stream.model.DefaultListProvider;

import java.util.List;

import playback.PlaybackUtil;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class ApiAlarmState {

    public final int protocolVersion;
    public final int alarmId;
    public final long revision;
    /**
     * Raw List whose element serializer comes from childSerializers slot 3; never null after
     * construction because an absent value becomes the empty list.
     */
    public final List activeLevels;
    public final String level;
    public final long yellowStartedAtMs;
    public final long redStartedAtMs;
    public final long episodeStartedAtMs;
    public final long updatedAtMs;
    /**
     * Entry point that hands out ApiAlarmStateSerializer.INSTANCE.
     */
    public static final ApiAlarmStateSerializerCompanion Companion;
    /**
     * Indexed by element position in the descriptor, nine slots for nine elements; slots other
     * than 3 stay null, so only index 3 may be read.
     */
    public static final kotlin.Lazy[] childSerializers;

    static {
        Companion = new ApiAlarmStateSerializerCompanion();
        kotlin.Lazy[] serializers = new kotlin.Lazy[9];
        // Index 3 matches the active_levels element position in the serializer's descriptor; the
        // serializer reads this slot with getValue only when it needs it.
        serializers[3] = pf.a_2.c(kotlin.LazyThreadSafetyMode.PUBLICATION, new DefaultListProvider(25));
        childSerializers = serializers;
    }

    // bits of seenMask mark the fields present in the decoded input; absent ones take their defaults
    public ApiAlarmState(int seenMask, int protocolVersion, int alarmId, long revision, List activeLevels, String level, long yellowStartedAtMs, long redStartedAtMs, long episodeStartedAtMs, long updatedAtMs) {
        super();
        // Bit n of the mask belongs to the nth field after it. For example, mask 0x11 keeps the
        // protocolVersion and level arguments and gives the other seven fields 0, 0L or the empty
        // list, while mask 0x1FF keeps every argument.
        if((seenMask & 1) == 0) {
            this.protocolVersion = 0;
        }
        else {
            this.protocolVersion = protocolVersion;
        }
        if((seenMask & 2) == 0) {
            this.alarmId = 0;
        }
        else {
            this.alarmId = alarmId;
        }
        if((seenMask & 4) == 0) {
            this.revision = 0L;
        }
        else {
            this.revision = revision;
        }
        if((seenMask & 8) == 0) {
            // When bit 0x8 is clear the shared empty list is used, so callers never see a null
            // list from decoding.
            this.activeLevels = EmptyList.INSTANCE;
        }
        else {
            this.activeLevels = activeLevels;
        }
        if((seenMask & 16) == 0) {
            // When bit 0x10 is clear, an empty string is stored rather than null.
            this.level = "";
        }
        else {
            this.level = level;
        }
        if((seenMask & 32) == 0) {
            this.yellowStartedAtMs = 0L;
        }
        else {
            this.yellowStartedAtMs = yellowStartedAtMs;
        }
        if((seenMask & 64) == 0) {
            this.redStartedAtMs = 0L;
        }
        else {
            this.redStartedAtMs = redStartedAtMs;
        }
        if((seenMask & 0x80) == 0) {
            this.episodeStartedAtMs = 0L;
        }
        else {
            this.episodeStartedAtMs = episodeStartedAtMs;
        }
        if((seenMask & 0x100) == 0) {
            this.updatedAtMs = 0L;
        }
        else {
            this.updatedAtMs = updatedAtMs;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof ApiAlarmState)) {
            return false;
        }
        // Fields are compared in declaration order, and the first mismatch ends the check; the
        // list and string go through Intrinsics.areEqual, the rest through primitive comparison.
        if(this.protocolVersion != ((ApiAlarmState)object).protocolVersion) {
            return false;
        }
        if(this.alarmId != ((ApiAlarmState)object).alarmId) {
            return false;
        }
        if(this.revision != ((ApiAlarmState)object).revision) {
            return false;
        }
        // lists and strings are compared through Intrinsics.areEqual rather than by reference
        if(!Intrinsics.areEqual(this.activeLevels, ((ApiAlarmState)object).activeLevels)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.level, ((ApiAlarmState)object).level)) {
            return false;
        }
        if(this.yellowStartedAtMs != ((ApiAlarmState)object).yellowStartedAtMs) {
            return false;
        }
        if(this.redStartedAtMs != ((ApiAlarmState)object).redStartedAtMs) {
            return false;
        }
        if(this.episodeStartedAtMs != ((ApiAlarmState)object).episodeStartedAtMs) {
            return false;
        }
        if(this.updatedAtMs != ((ApiAlarmState)object).updatedAtMs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed is protocolVersion's hash times 31.
        int result = Integer.hashCode(this.protocolVersion) * 31;
        // The nested calls pass the seed and the multiplier 31 with each later field, innermost
        // first, in declaration order from alarmId through episodeStartedAtMs.
        int combined = PlaybackUtil.hashLong(PlaybackUtil.hashLong(PlaybackUtil.hashLong(androidx.datastore.preferences.protobuf.d_2.b(androidx.datastore.preferences.protobuf.d_2.c(PlaybackUtil.hashLong(PlaybackUtil.hashInt(this.alarmId,
                result, 31), 31, this.revision), 31, this.activeLevels), 31, this.level), 31, this.yellowStartedAtMs), 31, this.redStartedAtMs), 31, this.episodeStartedAtMs);
        // updatedAtMs is added without a further multiply, so it enters the hash last.
        return Long.hashCode(this.updatedAtMs) + combined;
    }

    @Override
    public final String toString() {
        // The first two int fields and the label for revision go through
        // PlaybackUtil.newBuilderWithInts; the remaining fields are appended one by one in
        // declaration order.
        StringBuilder builder = PlaybackUtil.newBuilderWithInts("ApiAlarmState(protocolVersion=", this.protocolVersion, ", alarmId=", this.alarmId, ", revision=");
        builder.append(this.revision);
        builder.append(", activeLevels=");
        builder.append(this.activeLevels);
        builder.append(", level=");
        builder.append(this.level);
        builder.append(", yellowStartedAtMs=");
        builder.append(this.yellowStartedAtMs);
        builder.append(", redStartedAtMs=");
        builder.append(this.redStartedAtMs);
        builder.append(", episodeStartedAtMs=");
        builder.append(this.episodeStartedAtMs);
        builder.append(", updatedAtMs=");
        builder.append(this.updatedAtMs);
        builder.append(")");
        return builder.toString();
    }
}
