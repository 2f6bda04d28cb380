package app.stream.model;

import app.core2.Helpers;

/**
 * Serializer for ImageContent under the serial name "image". Element indexes 0 to 11 are fixed by
 * the order of the l calls below. The decoder cases, the encoder calls and the c() slots all use
 * the same numbering, so reordering one of them without the others misreads data.
 */
public final class ImageContentSerializer implements ih.e0_2 {
    public static final ImageContentSerializer INSTANCE;
    private static final gh.g_2 descriptor;

    static {
        // The instance is created before the descriptor because the descriptor constructor takes
        // it as an argument.
        ImageContentSerializer serializer = new ImageContentSerializer();
        INSTANCE = serializer;
        ih.f1_2 serialDescriptor = new ih.f1_2("image", serializer, 12);
        // The second argument marks an element optional. Only id, url, size and duration_ms are
        // required; their bits 1, 2, 512 and 1024 sum to 1539, the mask that ImageContent checks.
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
        pf.e_2[] serializers = ImageContent.childSerializers;
        ImageFit contentScale = null;
        int id = 0;
        String url = null;
        String name = null;
        String picture = null;
        // Bit i is set when element i is read. A record with only id, url, size and duration_ms
        // gives seen = 1539. ImageContent uses these bits to choose between each decoded value and
        // its default.
        int seen = 0;
        int menuOrder = 0;
        long fadeBefore = 0;
        long size = 0;
        long durationMs = 0;
        int volume = 0;
        int reading = 1;
        boolean menu = false;
        boolean prepare = false;
        while (reading != 0) {
            int index = input.o(desc);
            switch (index) {
                // -1 ends the object. Any index outside 0 to 11 goes to the default branch and
                // throws.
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
                    durationMs = input.d(desc, 10);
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
        return new ImageContent(seen, id, url, name, menu, menuOrder, picture, prepare, fadeBefore, volume, size, durationMs, contentScale);
    }

    @Override
    public final void b(kh.b0_2 encoder, Object obj) {
        ImageContent imageContent = (ImageContent) obj;
        fg.k_2.f(imageContent, "value");
        gh.g_2 desc = descriptor;
        kh.b0_2 output = encoder.a(desc);
        pf.e_2[] serializers = ImageContent.childSerializers;
        int id = imageContent.id;
        ImageFit contentScale = imageContent.contentScale;
        int volume = imageContent.volume;
        long fadeBefore = imageContent.fadeBefore;
        boolean prepare = imageContent.prepare;
        String picture = imageContent.picture;
        int menuOrder = imageContent.menuOrder;
        boolean menu = imageContent.menu;
        String name = imageContent.name;
        output.l(0, id, desc);
        output.u(desc, 1, imageContent.url);
        // An optional element is skipped when it equals its ImageContent default, unless
        // output.w(desc) is true. The compared values ("", false, 1, null, true, 0, 100, FIT) must
        // match the constructor defaults, or a round trip changes the value.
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
        // size and duration_ms are required, so they are always written.
        output.n(desc, 9, imageContent.size);
        output.n(desc, 10, imageContent.durationMs);
        if (output.w(desc) || contentScale != ImageFit.FIT) {
            output.q(desc, 11, (eh.a_2) serializers[11].getValue(), contentScale);
        }
        output.v(desc);
    }

    @Override
    public final eh.a_2[] c() {
        pf.e_2[] serializers = ImageContent.childSerializers;
        eh.a_2[] result = new eh.a_2[12];
        ih.m0_2 intSerializer = ih.m0_2.a;
        result[0] = intSerializer;
        ih.s1_2 stringSerializer = ih.s1_2.a;
        result[1] = stringSerializer;
        result[2] = stringSerializer;
        ih.g_2 booleanSerializer = ih.g_2.a;
        result[3] = booleanSerializer;
        result[4] = intSerializer;
        // Slot 5 is wrapped, matching the m and p calls that read and write picture, whose default
        // is null.
        result[5] = Helpers.wrapIfNeeded(stringSerializer);
        result[6] = booleanSerializer;
        ih.r0_2 longSerializer = ih.r0_2.a;
        result[7] = longSerializer;
        result[8] = intSerializer;
        result[9] = longSerializer;
        result[10] = longSerializer;
        // Slot 11 comes from the same lazy childSerializers entry that the decoder and encoder
        // use.
        result[11] = (eh.a_2) serializers[11].getValue();
        return result;
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return descriptor;
    }
}
