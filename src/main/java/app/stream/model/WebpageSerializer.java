package app.stream.model;

import java.util.List;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Maps WebpageContent to a 16-element descriptor. Element index i sets bit 1 << i in seenFields;
 * for example, scale at index 15 sets 32768.
 */
public final class WebpageSerializer implements GeneratedSerializer {
    public static final WebpageSerializer INSTANCE = new WebpageSerializer();
    private static final SerialDescriptor descriptor;

    @Override public KSerializer[] childSerializers() {
        // Entry order must match descriptor indices 0 to 15. Only the two list elements take
        // lazily built serializers from WebpageContent.childSerializers.
        Lazy[] holders = WebpageContent.childSerializers;
        KSerializer[] tokens = new KSerializer[] {
                IntSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                g1.g_2.x(StringSerializer.INSTANCE),
                BooleanSerializer.INSTANCE,
                LongSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                LongSerializer.INSTANCE,
                LongSerializer.INSTANCE,
                (KSerializer) holders[13].getValue(),
                (KSerializer) holders[14].getValue(),
                IntSerializer.INSTANCE
        };
        return tokens;
    }

    @Override public Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);

        int seenFields = 0;
        int id = 0;
        String url = null;
        String name = null;
        boolean menu = false;
        int menuOrder = 0;
        String picture = null;
        boolean prepare = false;
        long fadeBefore = 0L;
        int volume = 0;
        boolean noCache = false;
        boolean displayOffline = false;
        long refreshInterval = 0L;
        long loadWait = 0L;
        List backupUrls = null;
        List backupFiles = null;
        int scale = 0;

        boolean cont = true;
        while (cont) {
            int index = composite.decodeElementIndex(desc);
            // Index -1 ends the loop. An unexpected index throws UnknownFieldException rather than
            // being skipped.
            switch (index) {
                case -1:
                    cont = false;
                    break;
                case 0:
                    id = composite.decodeIntElement(desc, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    url = composite.decodeStringElement(desc, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    name = composite.decodeStringElement(desc, 2);
                    seenFields |= 4;
                    break;
                case 3:
                    menu = composite.decodeBooleanElement(desc, 3);
                    seenFields |= 8;
                    break;
                case 4:
                    menuOrder = composite.decodeIntElement(desc, 4);
                    seenFields |= 16;
                    break;
                case 5:
                    // picture is the only nullable element and uses the nullable decode path.
                    picture = (String) composite.decodeNullableSerializableElement(desc, 5,
                            StringSerializer.INSTANCE, picture);
                    seenFields |= 32;
                    break;
                case 6:
                    prepare = composite.decodeBooleanElement(desc, 6);
                    seenFields |= 64;
                    break;
                case 7:
                    fadeBefore = composite.decodeLongElement(desc, 7);
                    seenFields |= 128;
                    break;
                case 8:
                    volume = composite.decodeIntElement(desc, 8);
                    seenFields |= 256;
                    break;
                case 9:
                    noCache = composite.decodeBooleanElement(desc, 9);
                    seenFields |= 512;
                    break;
                case 10:
                    displayOffline = composite.decodeBooleanElement(desc, 10);
                    seenFields |= 1024;
                    break;
                case 11:
                    refreshInterval = composite.decodeLongElement(desc, 11);
                    seenFields |= 2048;
                    break;
                case 12:
                    loadWait = composite.decodeLongElement(desc, 12);
                    seenFields |= 4096;
                    break;
                case 13:
                    backupUrls = (List) composite.decodeSerializableElement(desc, 13,
                            (KSerializer) WebpageContent.childSerializers[13].getValue(), backupUrls);
                    seenFields |= 8192;
                    break;
                case 14:
                    backupFiles = (List) composite.decodeSerializableElement(desc, 14,
                            (KSerializer) WebpageContent.childSerializers[14].getValue(), backupFiles);
                    seenFields |= 16384;
                    break;
                case 15:
                    scale = composite.decodeIntElement(desc, 15);
                    seenFields |= 32768;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }

        composite.endStructure(desc);
        // For absent elements the locals' initial values are passed through, and seenFields tells
        // the constructor which elements those are.
        return new WebpageContent(seenFields, id, url, name, menu, menuOrder, picture, prepare,
                fadeBefore, volume, noCache, displayOffline, refreshInterval, loadWait,
                backupUrls, backupFiles, scale);
    }

    @Override public void b(kh.b0_2 encoder, Object value) {
        WebpageContent webpage = (WebpageContent) value;
        Intrinsics.checkNotNullParameter(webpage, "value");

        SerialDescriptor desc = descriptor;
        kh.b0_2 composite = encoder.a(desc);
        // Read once, so both list elements are written with the same lazy serializers that
        // decoding uses.
        Lazy[] holders = WebpageContent.childSerializers;

        int id = webpage.id;
        String name = webpage.name;
        boolean menu = webpage.menu;
        int menuOrder = webpage.menuOrder;
        String picture = webpage.picture;
        boolean prepare = webpage.prepare;
        long fadeBefore = webpage.fadeBefore;
        int volume = webpage.volume;
        boolean noCache = webpage.noCache;
        boolean displayOffline = webpage.displayOffline;
        long refreshInterval = webpage.refreshInterval;
        long loadWait = webpage.loadWait;
        List backupUrls = webpage.backupUrls;
        List backupFiles = webpage.backupFiles;
        int scale = webpage.scale;

        composite.l(0, id, desc);
        composite.u(desc, 1, webpage.url);

        // Each optional element is written only when it differs from the value in its condition,
        // or when composite.w(desc) is true. Those values are: name "", menu false, menuOrder 1,
        // picture null, prepare true, fadeBefore 0, volume 100.
        if (composite.w(desc) || !Intrinsics.areEqual(name, "")) {
            composite.u(desc, 2, name);
        }
        if (composite.w(desc) || menu) {
            composite.c(desc, 3, menu);
        }
        if (composite.w(desc) || menuOrder != 1) {
            composite.l(4, menuOrder, desc);
        }
        if (composite.w(desc) || picture != null) {
            composite.p(desc, 5, StringSerializer.INSTANCE, picture);
        }
        if (composite.w(desc) || !prepare) {
            composite.c(desc, 6, prepare);
        }
        if (composite.w(desc) || fadeBefore != 0L) {
            composite.n(desc, 7, fadeBefore);
        }
        if (composite.w(desc) || volume != 100) {
            composite.l(8, volume, desc);
        }

        // These four elements are marked required in the descriptor, so they are written every
        // time with no default check.
        composite.c(desc, 9, noCache);
        composite.c(desc, 10, displayOffline);
        composite.n(desc, 11, refreshInterval);
        composite.n(desc, 12, loadWait);

        // Intrinsics.areEqual calls equals, so any empty list is skipped, not only
        // EmptyList.INSTANCE. A null list would still be written.
        if (composite.w(desc) || !Intrinsics.areEqual(backupUrls, EmptyList.INSTANCE)) {
            composite.q(desc, 13,
                    (KSerializer) holders[13].getValue(), backupUrls);
        }
        if (composite.w(desc) || !Intrinsics.areEqual(backupFiles, EmptyList.INSTANCE)) {
            composite.q(desc, 14,
                    (KSerializer) holders[14].getValue(), backupFiles);
        }
        // A scale of 0 is skipped like the other default values.
        if (composite.w(desc) || scale != 0) {
            composite.l(15, scale, desc);
        }

        composite.v(desc);
    }

    @Override public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // These snake_case strings are the serialized element names, and the addElement order
        // fixes each index. Renaming or reordering breaks existing data.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("webpage", INSTANCE, 16);
        builder.addElement("id", false);
        builder.addElement("url", false);
        builder.addElement("name", true);
        builder.addElement("menu", true);
        builder.addElement("menu_order", true);
        builder.addElement("picture", true);
        builder.addElement("prepare", true);
        builder.addElement("fade_before", true);
        builder.addElement("volume", true);
        // false marks an element required. This one and the next three must stay in step with the
        // unconditional writes in the encoder.
        builder.addElement("no_cache", false);
        builder.addElement("display_offline", false);
        builder.addElement("refresh_interval", false);
        builder.addElement("load_wait", false);
        builder.addElement("backup_urls", true);
        builder.addElement("backup_files", true);
        builder.addElement("scale", true);
        descriptor = builder;
    }
}
