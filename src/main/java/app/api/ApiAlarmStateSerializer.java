package app.api;

import ih.e0_2;
import ih.f1_2;
import ih.m0_2;
import ih.r0_2;
import ih.s1_2;

import java.util.List;

import json.parse.b0_2;

import qf.q_2;

/**
 * elements are read and written by index; indices 0 to 8 follow the order the names are registered
 * below
 */
public final class ApiAlarmStateSerializer implements e0_2 {

    public static final ApiAlarmStateSerializer INSTANCE;
    private static final gh.g_2 descriptor;

    static {
        ApiAlarmStateSerializer obj = new ApiAlarmStateSerializer();
        INSTANCE = obj;
        f1_2 serialDesc = new f1_2("ua.callalin.stream.data.api.http.ApiAlarmState", obj, 9);
        // every element is registered with true, matching the defaults the constructor fills for
        // absent fields
        serialDesc.l("protocol_version", true);
        serialDesc.l("alarm_id", true);
        serialDesc.l("revision", true);
        serialDesc.l("active_levels", true);
        serialDesc.l("level", true);
        serialDesc.l("yellow_started_at_ms", true);
        serialDesc.l("red_started_at_ms", true);
        serialDesc.l("episode_started_at_ms", true);
        serialDesc.l("updated_at_ms", true);
        descriptor = serialDesc;
    }

    @Override
    public final Object a(hh.b_2 value) {
        gh.g_2 descriptor = ApiAlarmStateSerializer.descriptor;
        hh.a_2 beginStructure = value.f(descriptor);
        // only slot 3 of this array is set, so only index 3 may read it
        pf.e_2[] arr = ApiAlarmState.childSerializers;
        // each decoded element sets its bit so the constructor knows which fields were present
        int seenMask = 0;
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
            // -1 ends the object; any index outside 0 to 8 throws below
            int index = beginStructure.o(descriptor);
            switch (index) {
                case -1: {
                    decoding = false;
                    break;
                }
                case 0: {
                    protocolVersion = beginStructure.v(descriptor, 0);
                    seenMask |= 1;
                    break;
                }
                case 1: {
                    alarmId = beginStructure.v(descriptor, 1);
                    seenMask |= 2;
                    break;
                }
                case 2: {
                    revision = beginStructure.d(descriptor, 2);
                    seenMask |= 4;
                    break;
                }
                case 3: {
                    // the list decoded so far is passed back in along with the list serializer
                    activeLevels = (List) beginStructure.k(descriptor, 3, (eh.a_2) arr[3].getValue(), activeLevels);
                    seenMask |= 8;
                    break;
                }
                case 4: {
                    level = beginStructure.x(descriptor, 4);
                    seenMask |= 0x10;
                    break;
                }
                case 5: {
                    yellowStartedAtMs = beginStructure.d(descriptor, 5);
                    seenMask |= 0x20;
                    break;
                }
                case 6: {
                    redStartedAtMs = beginStructure.d(descriptor, 6);
                    seenMask |= 0x40;
                    break;
                }
                case 7: {
                    episodeStartedAtMs = beginStructure.d(descriptor, 7);
                    seenMask |= 0x80;
                    break;
                }
                case 8: {
                    updatedAtMs = beginStructure.d(descriptor, 8);
                    seenMask |= 0x100;
                    break;
                }
                default: {
                    throw new eh.l_2(index);
                }
            }
        }
        beginStructure.h(descriptor);
        // e.g. input with only alarm_id and level gives seenMask 0x12, so the other seven fields
        // take their defaults
        ApiAlarmState apiAlarmState = new ApiAlarmState(seenMask, protocolVersion, alarmId, revision, activeLevels, level, yellowStartedAtMs, redStartedAtMs, episodeStartedAtMs, updatedAtMs);
        return apiAlarmState;
    }

    @Override
    public final eh.a_2[] c() {
        // order must match the element indices; entry 3 is the same list serializer decoding uses
        return new eh.a_2[]{m0_2.a, m0_2.a, r0_2.a, (eh.a_2) ApiAlarmState.childSerializers[3].getValue(), s1_2.a, r0_2.a, r0_2.a, r0_2.a, r0_2.a};
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return ApiAlarmStateSerializer.descriptor;
    }

    @Override
    public final void b(b0_2 value, Object object) {
        ApiAlarmState apiAlarmState = (ApiAlarmState) object;
        // all fields are read before the structure is begun
        long updatedAtMs = apiAlarmState.updatedAtMs;
        long episodeStartedAtMs = apiAlarmState.episodeStartedAtMs;
        long redStartedAtMs = apiAlarmState.redStartedAtMs;
        long yellowStartedAtMs = apiAlarmState.yellowStartedAtMs;
        String level = apiAlarmState.level;
        List activeLevels = apiAlarmState.activeLevels;
        long revision = apiAlarmState.revision;
        int alarmId = apiAlarmState.alarmId;
        int protocolVersion = apiAlarmState.protocolVersion;
        gh.g_2 descriptor = ApiAlarmStateSerializer.descriptor;
        b0_2 beginStructure = value.a(descriptor);
        pf.e_2[] arr = ApiAlarmState.childSerializers;
        // default values are skipped unless the encoder asks for them
        if (beginStructure.w(descriptor) || protocolVersion != 0) {
            beginStructure.l(0, protocolVersion, descriptor);
        }
        if (beginStructure.w(descriptor) || alarmId != 0) {
            beginStructure.l(1, alarmId, descriptor);
        }
        if (beginStructure.w(descriptor) || revision != 0L) {
            beginStructure.n(descriptor, 2, revision);
        }
        // a list equal to q_2.f counts as the default and is left out, and decoding restores it
        if (beginStructure.w(descriptor) || !fg.k_2.b(activeLevels, q_2.f)) {
            beginStructure.q(descriptor, 3, (eh.a_2) arr[3].getValue(), activeLevels);
        }
        // an empty level is left out and decodes back to ""
        if (beginStructure.w(descriptor) || !fg.k_2.b(level, "")) {
            beginStructure.u(descriptor, 4, level);
        }
        if (beginStructure.w(descriptor) || yellowStartedAtMs != 0L) {
            beginStructure.n(descriptor, 5, yellowStartedAtMs);
        }
        if (beginStructure.w(descriptor) || redStartedAtMs != 0L) {
            beginStructure.n(descriptor, 6, redStartedAtMs);
        }
        if (beginStructure.w(descriptor) || episodeStartedAtMs != 0L) {
            beginStructure.n(descriptor, 7, episodeStartedAtMs);
        }
        if (beginStructure.w(descriptor) || updatedAtMs != 0L) {
            beginStructure.n(descriptor, 8, updatedAtMs);
        }
        // ends the structure; every write above must come before this
        beginStructure.v(descriptor);
    }
}
