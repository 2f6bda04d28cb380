package app.stream.model;

import java.util.List;

public final class AlarmSerializer implements ih.e0_2 {

    public static final AlarmSerializer INSTANCE = new AlarmSerializer();

    private static final gh.g_2 descriptor;

    static {
        // The order of these seven calls fixes indices 0–6 used in a and b, and the bit positions
        // the Alarm constructor checks. Keep all three in step when fields are added or moved.
        ih.f1_2 generatedDescriptor = new ih.f1_2("ua.callalin.stream.data.schema.migration.model.Alarm", INSTANCE, 7);
        // The false flag marks id, width and height, the same three fields covered by mask 7 in
        // the Alarm constructor.
        generatedDescriptor.l("id", false);
        generatedDescriptor.l("width", false);
        generatedDescriptor.l("height", false);
        generatedDescriptor.l("start_playlist", true);
        generatedDescriptor.l("playlist", true);
        generatedDescriptor.l("end_playlist", true);
        generatedDescriptor.l("levels", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final eh.a_2[] c() {
        // Slots 0–2 of Alarm.childSerializers are null because those fields are ints, so only
        // slots 3–6 are read here.
        pf.e_2[] childSerializers = Alarm.childSerializers;
        return new eh.a_2[]{
                ih.m0_2.a,
                ih.m0_2.a,
                ih.m0_2.a,
                (eh.a_2)childSerializers[3].getValue(),
                (eh.a_2)childSerializers[4].getValue(),
                (eh.a_2)childSerializers[5].getValue(),
                (eh.a_2)childSerializers[6].getValue()
        };
    }

    @Override
    public final Object a(hh.b_2 decoder) {
        gh.g_2 descriptor = AlarmSerializer.descriptor;
        hh.a_2 composite = decoder.f(descriptor);
        pf.e_2[] childSerializers = Alarm.childSerializers;
        // Decoding index n sets bit 1 << n in seen. Example: id, width, height and levels give 1 |
        // 2 | 4 | 64 = 71.
        int seen = 0;
        int id = 0;
        int width = 0;
        int height = 0;
        List startPlaylist = null;
        List playlist = null;
        List endPlaylist = null;
        List levels = null;
        boolean reading = true;
        while (reading) {
            int index = composite.o(descriptor);
            switch (index) {
                // -1 ends the loop. Indices 0–6 each decode one field.
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = composite.v(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    width = composite.v(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    height = composite.v(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    // The current list is passed back in, so a repeated key hands the earlier
                    // value to k.
                    startPlaylist = (List)composite.k(descriptor, 3, (eh.a_2)childSerializers[3].getValue(), startPlaylist);
                    seen |= 8;
                    break;
                case 4:
                    playlist = (List)composite.k(descriptor, 4, (eh.a_2)childSerializers[4].getValue(), playlist);
                    seen |= 16;
                    break;
                case 5:
                    endPlaylist = (List)composite.k(descriptor, 5, (eh.a_2)childSerializers[5].getValue(), endPlaylist);
                    seen |= 32;
                    break;
                case 6:
                    levels = (List)composite.k(descriptor, 6, (eh.a_2)childSerializers[6].getValue(), levels);
                    seen |= 64;
                    break;
                // Any index outside 0–6 throws instead of being skipped.
                default:
                    throw new eh.l_2(index);
            }
        }
        composite.h(descriptor);
        return new Alarm(seen, id, width, height, startPlaylist, playlist, endPlaylist, levels);
    }

    @Override
    public final void b(kh.b0_2 encoder, Object value) {
        Alarm alarm = (Alarm)value;
        gh.g_2 descriptor = AlarmSerializer.descriptor;
        kh.b0_2 composite = encoder.a(descriptor);
        pf.e_2[] childSerializers = Alarm.childSerializers;
        int id = alarm.id;
        List levels = alarm.levels;
        List endPlaylist = alarm.endPlaylist;
        List playlist = alarm.playlist;
        List startPlaylist = alarm.startPlaylist;
        // id, width and height are written on every call, matching their required status on
        // decode.
        composite.l(0, id, descriptor);
        composite.l(1, alarm.width, descriptor);
        composite.l(2, alarm.height, descriptor);
        boolean encodeDefaults = composite.w(descriptor);
        qf.q_2 empty = qf.q_2.f;
        // Lists are only written when they differ from the empty default, unless defaults are encoded
        if (encodeDefaults || !fg.k_2.b(startPlaylist, empty)) {
            composite.q(descriptor, 3, (eh.a_2)childSerializers[3].getValue(), startPlaylist);
        }
        if (composite.w(descriptor) || !fg.k_2.b(playlist, empty)) {
            composite.q(descriptor, 4, (eh.a_2)childSerializers[4].getValue(), playlist);
        }
        if (composite.w(descriptor) || !fg.k_2.b(endPlaylist, empty)) {
            composite.q(descriptor, 5, (eh.a_2)childSerializers[5].getValue(), endPlaylist);
        }
        if (composite.w(descriptor) || !fg.k_2.b(levels, empty)) {
            composite.q(descriptor, 6, (eh.a_2)childSerializers[6].getValue(), levels);
        }
        // This is called once, after the last element is written.
        composite.v(descriptor);
    }
}
