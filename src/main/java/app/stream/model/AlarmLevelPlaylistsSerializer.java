package app.stream.model;

import java.util.List;

/**
 * Serializer for AlarmLevelPlaylists. Element indexes 0 to 4 tie together the descriptor, the mask
 * bits, childSerializers and c().
 */
public final class AlarmLevelPlaylistsSerializer implements ih.e0_2 {

    public static final AlarmLevelPlaylistsSerializer INSTANCE;
    private static final gh.g_2 descriptor;

    static {
        // INSTANCE is assigned inside this expression, so it is set before any element is
        // registered. The last argument, 5, must equal the number of names added below.
        ih.f1_2 serialDescriptor = new ih.f1_2("ua.callalin.stream.data.schema.migration.model.AlarmLevelPlaylists", INSTANCE = new AlarmLevelPlaylistsSerializer(), 5);
        // Only level is marked false, which matches the constructor requiring just bit 1. The
        // other four may be left out of the input.
        serialDescriptor.l("level", false);
        serialDescriptor.l("start_playlist", true);
        serialDescriptor.l("playlist", true);
        serialDescriptor.l("end_playlist", true);
        serialDescriptor.l("repeat_interval_seconds", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(hh.b_2 decoder) {
        gh.g_2 desc = descriptor;
        hh.a_2 composite = decoder.f(desc);
        pf.e_2[] childSerializers = AlarmLevelPlaylists.childSerializers;
        // one bit per element index that was read
        int mask = 0;
        // Unread elements keep these placeholders. The constructor ignores them because their mask
        // bits stay clear.
        int repeatIntervalSeconds = 0;
        String level = null;
        List startPlaylist = null;
        List playlist = null;
        List endPlaylist = null;
        boolean reading = true;
        while (reading) {
            // An index of -1 ends the loop, and any index outside 0 to 4 throws. A repeated index
            // sets the same bit again, so the mask stays valid.
            int index = composite.o(desc);
            if (index != -1) {
                if (index == 0) {
                    level = composite.x(desc, 0);
                    mask |= 1;
                } else if (index == 1) {
                    startPlaylist = (List) composite.k(desc, 1, (eh.a_2) childSerializers[1].getValue(), startPlaylist);
                    mask |= 2;
                } else if (index == 2) {
                    playlist = (List) composite.k(desc, 2, (eh.a_2) childSerializers[2].getValue(), playlist);
                    mask |= 4;
                } else if (index == 3) {
                    endPlaylist = (List) composite.k(desc, 3, (eh.a_2) childSerializers[3].getValue(), endPlaylist);
                    mask |= 8;
                } else if (index == 4) {
                    repeatIntervalSeconds = composite.v(desc, 4);
                    mask |= 16;
                } else {
                    throw new eh.l_2(index);
                }
            } else {
                reading = false;
            }
        }
        composite.h(desc);
        // Example: input with only level and playlist gives mask 1 | 4 = 5. startPlaylist,
        // endPlaylist and repeatIntervalSeconds then take the constructor's defaults.
        return new AlarmLevelPlaylists(mask, level, startPlaylist, playlist, endPlaylist, repeatIntervalSeconds);
    }

    @Override
    public final void b(kh.b0_2 encoder, Object obj) {
        AlarmLevelPlaylists value = (AlarmLevelPlaylists) obj;
        fg.k_2.f(value, "value");
        gh.g_2 desc = descriptor;
        kh.b0_2 output = encoder.a(desc);
        pf.e_2[] childSerializers = AlarmLevelPlaylists.childSerializers;
        output.u(desc, 0, value.level);
        // optional elements are written only when they differ from their defaults
        boolean encodeStartPlaylist = output.w(desc);
        List startPlaylist = value.startPlaylist;
        // qf.q_2.f here and 0 for repeatIntervalSeconds must stay equal to the constructor's
        // defaults. Otherwise a skipped value would decode as something else.
        if (encodeStartPlaylist || !fg.k_2.b(startPlaylist, qf.q_2.f)) {
            output.q(desc, 1, (eh.a_2) childSerializers[1].getValue(), startPlaylist);
        }
        boolean encodePlaylist = output.w(desc);
        List playlist = value.playlist;
        if (encodePlaylist || !fg.k_2.b(playlist, qf.q_2.f)) {
            output.q(desc, 2, (eh.a_2) childSerializers[2].getValue(), playlist);
        }
        boolean encodeEndPlaylist = output.w(desc);
        List endPlaylist = value.endPlaylist;
        if (encodeEndPlaylist || !fg.k_2.b(endPlaylist, qf.q_2.f)) {
            output.q(desc, 3, (eh.a_2) childSerializers[3].getValue(), endPlaylist);
        }
        if (output.w(desc) || value.repeatIntervalSeconds != 0) {
            output.l(4, value.repeatIntervalSeconds, desc);
        }
        output.v(desc);
    }

    @Override
    public final eh.a_2[] c() {
        pf.e_2[] childSerializers = AlarmLevelPlaylists.childSerializers;
        // Entries follow element order. Reordering the descriptor means changing this array and
        // childSerializers together.
        return new eh.a_2[]{ih.s1_2.a, (eh.a_2) childSerializers[1].getValue(), (eh.a_2) childSerializers[2].getValue(), (eh.a_2) childSerializers[3].getValue(), ih.m0_2.a};
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return descriptor;
    }
}
