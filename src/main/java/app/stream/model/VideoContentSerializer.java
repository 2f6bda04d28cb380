package app.stream.model;

import app.core2.Helpers;

/**
 * Serializer for VideoContent under the serial name "video". Its element names and numbering match
 * ImageContentSerializer's. duration_ms maps to the duration field.
 */
public final class VideoContentSerializer implements ih.e0_2 {

    public static final VideoContentSerializer INSTANCE;
    private static final gh.g_2 descriptor;

    static {

        // The instance is created first because the descriptor constructor takes it as an
        // argument.
        INSTANCE = new VideoContentSerializer();

        ih.f1_2 serialDescriptor = new ih.f1_2("video", INSTANCE, 12);
        // The required elements are id, url, size and duration_ms (bits 1, 2, 512, 1024). All
        // other elements are optional.
        serialDescriptor.l("id", false);
        serialDescriptor.l("url", false);
        serialDescriptor.l("name", true);
        serialDescriptor.l("menu", true);
        serialDescriptor.l("menu_order", true);
        serialDescriptor.l("picture", true);
        serialDescriptor.l("prepare", true);
        serialDescriptor.l("fade_before", true);
        serialDescriptor.l("volume", true);
        serialDescriptor.l("size", false);
        serialDescriptor.l("duration_ms", false);
        serialDescriptor.l("content_scale", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(hh.b_2 decoder) {
        gh.g_2 desc = descriptor;
        hh.a_2 input = decoder.f(desc);

        pf.e_2[] serializers = VideoContent.childSerializers;

        ImageFit contentScale = null;
        int id = 0;
        String url = null;
        String name = null;
        String picture = null;
        boolean menu = false;
        int menuOrder = 0;
        boolean prepare = false;
        int volume = 0;
        long fadeBefore = 0;
        long size = 0;
        // Bit i is set when element i is read. For example, id, url and volume give 1 | 2 | 256 =
        // 259. The mask is passed to VideoContent with the values.
        int seen = 0;
        long duration = 0;
        int reading = 1;
        while (reading != 0) {
            int index = input.o(desc);
            switch (index) {
                // -1 marks the end of the object. Unknown indexes reach the default branch and
                // throw.
                case -1:
                    reading = 0;
                    break;
                case 0:
                    id = input.v(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    url = input.x(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    name = input.x(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    menu = input.A(desc, 3);
                    seen |= 8;
                    break;
                case 4:
                    menuOrder = input.v(desc, 4);
                    seen |= 16;
                    break;
                case 5:
                    picture = (String) input.m(desc, 5, ih.s1_2.a, picture);
                    seen |= 32;
                    break;
                case 6:
                    prepare = input.A(desc, 6);
                    seen |= 64;
                    break;
                case 7:
                    fadeBefore = input.d(desc, 7);
                    seen |= 128;
                    break;
                case 8:
                    volume = input.v(desc, 8);
                    seen |= 256;
                    break;
                case 9:
                    size = input.d(desc, 9);
                    seen |= 512;
                    break;
                case 10:
                    duration = input.d(desc, 10);
                    seen |= 1024;
                    break;
                case 11:
                    contentScale = (ImageFit) input.k(desc, 11, (eh.a_2) serializers[11].getValue(), contentScale);
                    seen |= 2048;
                    break;
                default:
                    throw new eh.l_2(index);
            }
        }
        input.h(desc);
        return new VideoContent(seen, id, url, name, menu, menuOrder, picture, prepare, fadeBefore, volume, size, duration, contentScale);
    }

    @Override
    public final void b(kh.b0_2 encoder, Object obj) {
        VideoContent videoContent = (VideoContent) obj;
        fg.k_2.f(videoContent, "value");
        gh.g_2 desc = descriptor;
        kh.b0_2 output = encoder.a(desc);

        pf.e_2[] serializers = VideoContent.childSerializers;

        int id = videoContent.id;
        ImageFit contentScale = videoContent.contentScale;
        int volume = videoContent.volume;
        long fadeBefore = videoContent.fadeBefore;
        boolean prepare = videoContent.prepare;
        String picture = videoContent.picture;
        int menuOrder = videoContent.menuOrder;
        boolean menu = videoContent.menu;
        String name = videoContent.name;

        output.l(0, id, desc);
        output.u(desc, 1, videoContent.url);

        // An optional element is written only when it differs from "", false, 1, null, true, 0,
        // 100 or FIT respectively, or when output.w(desc) is true. These comparisons must change
        // together with any default.
        if (output.w(desc) || !fg.k_2.b(name, "")) {
            output.u(desc, 2, name);
        }
        if (output.w(desc) || menu) {
            output.c(desc, 3, menu);
        }
        if (output.w(desc) || menuOrder != 1) {
            output.l(4, menuOrder, desc);
        }
        if (output.w(desc) || picture != null) {
            output.p(desc, 5, ih.s1_2.a, picture);
        }
        if (output.w(desc) || !prepare) {
            output.c(desc, 6, prepare);
        }
        if (output.w(desc) || fadeBefore != 0) {
            output.n(desc, 7, fadeBefore);
        }
        if (output.w(desc) || volume != 100) {
            output.l(8, volume, desc);
        }
        // size and duration are required, so they are always written.
        output.n(desc, 9, videoContent.size);
        output.n(desc, 10, videoContent.duration);
        if (output.w(desc) || contentScale != ImageFit.FIT) {
            output.q(desc, 11, (eh.a_2) serializers[11].getValue(), contentScale);
        }
        output.v(desc);
    }

    @Override
    public final eh.a_2[] c() {
        pf.e_2[] serializers = VideoContent.childSerializers;
        // Slots follow the element indexes. Slot 5 is wrapped for picture, whose default is null.
        // Slot 11 is the lazy contentScale serializer.
        return new eh.a_2[]{ih.m0_2.a, ih.s1_2.a, ih.s1_2.a, ih.g_2.a, ih.m0_2.a, Helpers.wrapIfNeeded(ih.s1_2.a), ih.g_2.a, ih.r0_2.a, ih.m0_2.a, ih.r0_2.a, ih.r0_2.a, (eh.a_2) serializers[11].getValue()};
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return descriptor;
    }
}
