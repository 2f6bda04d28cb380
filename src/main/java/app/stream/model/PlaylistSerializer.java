package app.stream.model;

import java.util.List;

/**
 * Serializer for Playlist with eight elements. The order registered below fixes indexes 0 to 7,
 * the mask bits and the entries of c().
 */
public final class PlaylistSerializer implements ih.e0_2 {

    public static final PlaylistSerializer INSTANCE;
    private static final gh.g_2 descriptor;

    static {
        ih.f1_2 serialDescriptor = new ih.f1_2("ua.callalin.stream.data.schema.migration.model.Playlist", INSTANCE = new PlaylistSerializer(), 8);
        // id, width, height, top and left are marked false, matching the 31 the Playlist
        // constructor requires. mute, video_buffer and content may be left out.
        serialDescriptor.l("id", false);
        serialDescriptor.l("width", false);
        serialDescriptor.l("height", false);
        serialDescriptor.l("top", false);
        serialDescriptor.l("left", false);
        serialDescriptor.l("mute", true);
        serialDescriptor.l("video_buffer", true);
        serialDescriptor.l("content", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(hh.b_2 decoder) {
        gh.g_2 desc = descriptor;
        hh.a_2 composite = decoder.f(desc);
        pf.e_2[] childSerializers = Playlist.childSerializers;
        // one bit per element index that was read
        int mask = 0;
        boolean reading = true;
        boolean mute = false;
        long videoBuffer = 0;
        List content = null;
        int id = 0;
        int width = 0;
        int height = 0;
        int top = 0;
        int left = 0;
        while (reading) {
            int index = composite.o(desc);
            // -1 ends the loop and any index above 7 throws. Input order does not matter, because
            // each case sets bit 1 << index.
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = composite.v(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    width = composite.v(desc, 1);
                    mask |= 2;
                    break;
                case 2:
                    height = composite.v(desc, 2);
                    mask |= 4;
                    break;
                case 3:
                    top = composite.v(desc, 3);
                    mask |= 8;
                    break;
                case 4:
                    left = composite.v(desc, 4);
                    mask |= 16;
                    break;
                case 5:
                    mute = composite.A(desc, 5);
                    mask |= 32;
                    break;
                case 6:
                    videoBuffer = composite.d(desc, 6);
                    mask |= 64;
                    break;
                case 7:
                    // content passes its current value back in. It is the only element read
                    // through childSerializers.
                    content = (List) composite.k(desc, 7, (eh.a_2) childSerializers[7].getValue(), content);
                    mask |= 128;
                    break;
                default:
                    throw new eh.l_2(index);
            }
        }
        composite.h(desc);
        // Example: the five required elements plus content give mask 31 | 128 = 159. mute and
        // videoBuffer then fall back to false and 0.
        return new Playlist(mask, id, width, height, top, left, mute, videoBuffer, content);
    }

    @Override
    public final void b(kh.b0_2 encoder, Object obj) {
        Playlist value = (Playlist) obj;
        fg.k_2.f(value, "value");
        gh.g_2 desc = descriptor;
        kh.b0_2 output = encoder.a(desc);
        pf.e_2[] childSerializers = Playlist.childSerializers;
        // Required elements are always written, with no default check.
        output.l(0, value.id, desc);
        output.l(1, value.width, desc);
        output.l(2, value.height, desc);
        output.l(3, value.top, desc);
        output.l(4, value.left, desc);
        // optional elements are written only when they differ from their defaults
        boolean encodeMute = output.w(desc);
        boolean mute = value.mute;
        if (encodeMute || mute) {
            output.c(desc, 5, mute);
        }
        boolean encodeVideoBuffer = output.w(desc);
        long videoBuffer = value.videoBuffer;
        if (encodeVideoBuffer || videoBuffer != 0) {
            output.n(desc, 6, videoBuffer);
        }
        boolean encodeContent = output.w(desc);
        List content = value.content;
        if (encodeContent || !fg.k_2.b(content, qf.q_2.f)) {
            output.q(desc, 7, (eh.a_2) childSerializers[7].getValue(), content);
        }
        output.v(desc);
    }

    @Override
    public final eh.a_2[] c() {
        pf.e_2[] childSerializers = Playlist.childSerializers;
        ih.m0_2 intSerializer = ih.m0_2.a;
        // One entry per element in descriptor order: five for the int elements, then mute,
        // videoBuffer and content.
        return new eh.a_2[]{intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, ih.g_2.a, ih.r0_2.a, (eh.a_2) childSerializers[7].getValue()};
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return descriptor;
    }
}
