/*
 * Converts WebpageContent to and from kotlinx.serialization formats under the serial name webpage,
 * with sixteen elements. The static block fixes the element order and marks which elements are
 * optional. childSerializers, deserialize and serialize all follow that order, and the two list
 * elements use serializers held lazily in WebpageContent.childSerializers at indexes 13 and 14.
 * deserialize gathers values by index together with a presence bitmask and passes both to
 * WebpageContent's constructor. serialize always writes the required elements, and writes optional
 * ones only when they differ from their defaults or the encoder asks for defaults.
 */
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
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class WebpageSerializer implements GeneratedSerializer {
    public static final WebpageSerializer INSTANCE = new WebpageSerializer();
    private static final SerialDescriptor descriptor;

    /**
     * One entry per element, in descriptor order. picture is wrapped as nullable, so it is the
     * only string element that accepts null.
     */
    @Override public KSerializer[] childSerializers() {
        Lazy[] holders = WebpageContent.childSerializers;
        // Indexes 13 and 14 read WebpageContent's lazy holders, which create those list
        // serializers on first use.
        KSerializer[] tokens = new KSerializer[] {
                IntSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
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

        // Element n sets the bit worth 2 to the power n, for example 1 for id, 2 for url, 512 for
        // no_cache and 32768 for scale. The locals start at zero, false or null whether or not an
        // element appears, so the mask is the only record of which elements were read.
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
        // backupUrls and backupFiles stay null when their elements are absent; they reach
        // WebpageContent's constructor that way.
        List backupUrls = null;
        List backupFiles = null;
        int scale = 0;

        boolean cont = true;
        while (cont) {
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                // -1 means the decoder has no more elements.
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
                    // picture goes through the nullable path, so an explicit null in the input is
                    // accepted and still sets bit 32.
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
                    // The previously decoded list is passed as the old value, so a repeated
                    // backup_urls element reaches the list serializer together with what was
                    // already read.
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
                    // Unknown indexes fail instead of being skipped.
                    throw new UnknownFieldException(index);
            }
        }

        composite.endStructure(desc);
        // The constructor receives the bitmask first, then all sixteen values in element order.
        return new WebpageContent(seenFields, id, url, name, menu, menuOrder, picture, prepare,
                fadeBefore, volume, noCache, displayOffline, refreshInterval, loadWait,
                backupUrls, backupFiles, scale);
    }

    @Override public void serialize(Encoder encoder, Object value) {
        WebpageContent webpage = (WebpageContent) value;
        Intrinsics.checkNotNullParameter(webpage, "value");

        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // Lazy holders from WebpageContent supply the list serializers for elements 13 and 14
        // below.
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
        // The timeout field is written as element 12, whose serial name is load_wait.
        long loadWait = webpage.timeout;
        List backupUrls = webpage.backupUrls;
        List backupFiles = webpage.backupFiles;
        int scale = webpage.scale;

        // id and url are required and are always written first.
        composite.encodeIntElement(desc, 0, id);
        composite.encodeStringElement(desc, 1, webpage.url);

        // Each optional element is skipped when it equals its default, unless the encoder asks for
        // defaults. The defaults are name "", menu false, menuOrder 1, picture null, prepare true,
        // fadeBefore 0 and volume 100; for example, a menuOrder of 1 is omitted and 2 is written.
        if (composite.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(name, "")) {
            composite.encodeStringElement(desc, 2, name);
        }
        if (composite.shouldEncodeElementDefault(desc, 3) || menu) {
            composite.encodeBooleanElement(desc, 3, menu);
        }
        if (composite.shouldEncodeElementDefault(desc, 4) || menuOrder != 1) {
            composite.encodeIntElement(desc, 4, menuOrder);
        }
        if (composite.shouldEncodeElementDefault(desc, 5) || picture != null) {
            composite.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, picture);
        }
        // prepare defaults to true, so only false is written when defaults are off.
        if (composite.shouldEncodeElementDefault(desc, 6) || !prepare) {
            composite.encodeBooleanElement(desc, 6, prepare);
        }
        if (composite.shouldEncodeElementDefault(desc, 7) || fadeBefore != 0L) {
            composite.encodeLongElement(desc, 7, fadeBefore);
        }
        if (composite.shouldEncodeElementDefault(desc, 8) || volume != 100) {
            composite.encodeIntElement(desc, 8, volume);
        }

        // Elements 9 to 12 are non-optional in the descriptor and are always written, even when
        // false or zero.
        composite.encodeBooleanElement(desc, 9, noCache);
        composite.encodeBooleanElement(desc, 10, displayOffline);
        composite.encodeLongElement(desc, 11, refreshInterval);
        composite.encodeLongElement(desc, 12, loadWait);

        // Backup lists are written only when they differ from an empty list, compared by content
        // through areEqual.
        if (composite.shouldEncodeElementDefault(desc, 13) || !Intrinsics.areEqual(backupUrls, CollectionsKt.emptyList())) {
            composite.encodeSerializableElement(desc, 13,
                    (KSerializer) holders[13].getValue(), backupUrls);
        }
        if (composite.shouldEncodeElementDefault(desc, 14) || !Intrinsics.areEqual(backupFiles, CollectionsKt.emptyList())) {
            composite.encodeSerializableElement(desc, 14,
                    (KSerializer) holders[14].getValue(), backupFiles);
        }
        // scale is omitted when it is 0.
        if (composite.shouldEncodeElementDefault(desc, 15) || scale != 0) {
            composite.encodeIntElement(desc, 15, scale);
        }

        composite.endStructure(desc);
    }

    @Override public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The serial name is the plain string webpage, and the count 16 must match the addElement
        // calls below.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("webpage", INSTANCE, 16);
        // Element indexes come from the call order here, so the switch cases, childSerializers and
        // encode calls all depend on this sequence. Moving one line shifts every index after it.
        builder.addElement("id", false);
        builder.addElement("url", false);
        builder.addElement("name", true);
        builder.addElement("menu", true);
        builder.addElement("menu_order", true);
        builder.addElement("picture", true);
        builder.addElement("prepare", true);
        builder.addElement("fade_before", true);
        builder.addElement("volume", true);
        // These four elements are marked non-optional, unlike their neighbours, and serialize
        // writes them unconditionally.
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
