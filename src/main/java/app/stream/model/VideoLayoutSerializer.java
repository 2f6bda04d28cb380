package app.stream.model;

import java.util.List;

public final class VideoLayoutSerializer implements ih.e0_2 {

    public static final VideoLayoutSerializer INSTANCE = new VideoLayoutSerializer();

    private static final gh.g_2 descriptor;

    static {
        // Field order fixes indices 0–5. width and height come after period and schedule, so they
        // are indices 3 and 4, which are bits 8 and 16.
        ih.f1_2 generatedDescriptor = new ih.f1_2("ua.callalin.stream.data.schema.migration.model.VideoLayout", INSTANCE, 6);
        generatedDescriptor.l("id", false);
        generatedDescriptor.l("period", true);
        generatedDescriptor.l("schedule", true);
        generatedDescriptor.l("width", false);
        generatedDescriptor.l("height", false);
        generatedDescriptor.l("playlists", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final eh.a_2[] c() {
        pf.e_2[] childSerializers = VideoLayout.childSerializers;
        // Only period is wrapped by g1.g_2.x. It is the one field that starts as null in a and is
        // checked for null in b.
        return new eh.a_2[]{ih.m0_2.a, g1.g_2.x(PeriodSerializer.INSTANCE), (eh.a_2)childSerializers[2].getValue(), ih.m0_2.a, ih.m0_2.a, (eh.a_2)childSerializers[5].getValue()};
    }

    @Override
    public final Object a(hh.b_2 decoder) {
        gh.g_2 descriptor = VideoLayoutSerializer.descriptor;
        hh.a_2 composite = decoder.f(descriptor);
        pf.e_2[] childSerializers = VideoLayout.childSerializers;
        // Decoding index n sets bit n in seen. Example: only id, width and height give 1 | 8 | 16
        // = 25.
        int seen = 0;
        int id = 0;
        int width = 0;
        int height = 0;
        Period period = null;
        List schedule = null;
        List playlists = null;
        boolean reading = true;
        while (reading) {
            int index = composite.o(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = composite.v(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    // period is read through m, not k. The encoder likewise writes this nullable
                    // field through p instead of q.
                    period = (Period)composite.m(descriptor, 1, PeriodSerializer.INSTANCE, period);
                    seen |= 2;
                    break;
                case 2:
                    schedule = (List)composite.k(descriptor, 2, (eh.a_2)childSerializers[2].getValue(), schedule);
                    seen |= 4;
                    break;
                case 3:
                    width = composite.v(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    height = composite.v(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    playlists = (List)composite.k(descriptor, 5, (eh.a_2)childSerializers[5].getValue(), playlists);
                    seen |= 32;
                    break;
                default:
                    throw new eh.l_2(index);
            }
        }
        composite.h(descriptor);
        return new VideoLayout(seen, id, period, schedule, width, height, playlists);
    }

    @Override
    public final void b(kh.b0_2 encoder, Object value) {
        VideoLayout layout = (VideoLayout)value;
        gh.g_2 descriptor = VideoLayoutSerializer.descriptor;
        kh.b0_2 composite = encoder.a(descriptor);
        pf.e_2[] childSerializers = VideoLayout.childSerializers;
        int id = layout.id;
        List playlists = layout.playlists;
        List schedule = layout.schedule;
        Period period = layout.period;
        composite.l(0, id, descriptor);
        // A null period is left out unless w reports true. In that case null itself is passed to
        // p.
        if (composite.w(descriptor) || period != null) {
            composite.p(descriptor, 1, PeriodSerializer.INSTANCE, period);
        }
        boolean encodeDefaults = composite.w(descriptor);
        qf.q_2 empty = qf.q_2.f;
        if (encodeDefaults || !fg.k_2.b(schedule, empty)) {
            composite.q(descriptor, 2, (eh.a_2)childSerializers[2].getValue(), schedule);
        }
        // width and height are written on every call, matching their false flags in the
        // descriptor.
        composite.l(3, layout.width, descriptor);
        composite.l(4, layout.height, descriptor);
        if (composite.w(descriptor) || !fg.k_2.b(playlists, empty)) {
            composite.q(descriptor, 5, (eh.a_2)childSerializers[5].getValue(), playlists);
        }
        composite.v(descriptor);
    }
}
