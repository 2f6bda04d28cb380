package app.stream.model;

/**
 * Serializer for VideoStreamContent under the serial name "video_stream". The ten elements
 * registered below fix indexes 0 to 9 and the mask bits.
 */
public final class VideoStreamSerializer implements ih.e0_2 {

    public static final VideoStreamSerializer INSTANCE;
    private static final gh.g_2 descriptor;

    static {
        ih.f1_2 serialDescriptor = new ih.f1_2("video_stream", INSTANCE = new VideoStreamSerializer(), 10);
        // Only id and url are marked false. Every other element may be left out of the input.
        serialDescriptor.l("id", false);
        serialDescriptor.l("url", false);
        serialDescriptor.l("name", true);
        serialDescriptor.l("menu", true);
        serialDescriptor.l("menu_order", true);
        serialDescriptor.l("picture", true);
        serialDescriptor.l("prepare", true);
        serialDescriptor.l("fade_before", true);
        serialDescriptor.l("volume", true);
        serialDescriptor.l("load_wait", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(hh.b_2 decoder) {
        gh.g_2 desc = descriptor;
        hh.a_2 composite = decoder.f(desc);
        String url = null;
        String name = null;
        // one bit per element index that was read
        int mask = 0;
        boolean reading = true;
        boolean prepare = false;
        String picture = null;
        // contentId holds element 0, id. timeout below holds element 9, load_wait.
        int contentId = 0;
        boolean menu = false;
        int menuOrder = 0;
        int volume = 0;
        long fadeBefore = 0;
        long timeout = 0;
        while (reading) {
            int index = composite.o(desc);
            // -1 ends the loop and any index above 9 throws. Example: id, url and volume give mask
            // 1 | 2 | 256 = 259.
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    contentId = composite.v(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    url = composite.x(desc, 1);
                    mask |= 2;
                    break;
                case 2:
                    name = composite.x(desc, 2);
                    mask |= 4;
                    break;
                case 3:
                    menu = composite.A(desc, 3);
                    mask |= 8;
                    break;
                case 4:
                    menuOrder = composite.v(desc, 4);
                    mask |= 16;
                    break;
                case 5:
                    // picture is the one element that may be null. It is read with m rather than
                    // x, unlike url and name.
                    picture = (String) composite.m(desc, 5, ih.s1_2.a, picture);
                    mask |= 32;
                    break;
                case 6:
                    prepare = composite.A(desc, 6);
                    mask |= 64;
                    break;
                case 7:
                    fadeBefore = composite.d(desc, 7);
                    mask |= 128;
                    break;
                case 8:
                    volume = composite.v(desc, 8);
                    mask |= 256;
                    break;
                case 9:
                    timeout = composite.d(desc, 9);
                    mask |= 512;
                    break;
                default:
                    throw new eh.l_2(index);
            }
        }
        composite.h(desc);
        return new VideoStreamContent(mask, contentId, url, name, menu, menuOrder, picture, prepare, fadeBefore, volume, timeout);
    }

    @Override
    public final void b(kh.b0_2 encoder, Object obj) {
        VideoStreamContent value = (VideoStreamContent) obj;
        fg.k_2.f(value, "value");
        gh.g_2 desc = descriptor;
        kh.b0_2 output = encoder.a(desc);
        output.l(0, value.contentId, desc);
        output.u(desc, 1, value.url);
        // optional elements are written only when they differ from their defaults
        boolean encodeName = output.w(desc);
        String name = value.name;
        if (encodeName || !fg.k_2.b(name, "")) {
            output.u(desc, 2, name);
        }
        boolean encodeMenu = output.w(desc);
        boolean menu = value.menu;
        if (encodeMenu || menu) {
            output.c(desc, 3, menu);
        }
        // The values compared against are the ones left out: menu false, menuOrder 1, prepare
        // true, fadeBefore 0, volume 100 and timeout 5000. They must match what the
        // VideoStreamContent constructor fills in, or an omitted value would come back different.
        if (output.w(desc) || value.menuOrder != 1) {
            output.l(4, value.menuOrder, desc);
        }
        boolean encodePicture = output.w(desc);
        String picture = value.picture;
        if (encodePicture || picture != null) {
            output.p(desc, 5, ih.s1_2.a, picture);
        }
        boolean encodePrepare = output.w(desc);
        boolean prepare = value.prepare;
        // The test is inverted: prepare is omitted when true, not when false.
        if (encodePrepare || !prepare) {
            output.c(desc, 6, prepare);
        }
        boolean encodeFadeBefore = output.w(desc);
        long fadeBefore = value.fadeBefore;
        if (encodeFadeBefore || fadeBefore != 0) {
            output.n(desc, 7, fadeBefore);
        }
        if (output.w(desc) || value.volume != 100) {
            output.l(8, value.volume, desc);
        }
        boolean encodeTimeout = output.w(desc);
        long timeout = value.timeout;
        if (encodeTimeout || timeout != 5000) {
            output.n(desc, 9, timeout);
        }
        output.v(desc);
    }

    @Override
    public final eh.a_2[] c() {
        ih.s1_2 stringSerializer = ih.s1_2.a;
        // Index 5 uses the serializer wrapped by g1.g_2.x, while url and name use stringSerializer
        // directly. Entries follow element order.
        eh.a_2 nullablePicture = g1.g_2.x(stringSerializer);
        return new eh.a_2[]{ih.m0_2.a, stringSerializer, stringSerializer, ih.g_2.a, ih.m0_2.a, nullablePicture, ih.g_2.a, ih.r0_2.a, ih.m0_2.a, ih.r0_2.a};
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return descriptor;
    }
}
