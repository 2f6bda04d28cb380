/*
 * Converts WifiInfo2 to and from kotlinx.serialization formats as three indexed elements: ssid,
 * type and pass. type is a WifiSecurity value whose serializer comes lazily from slot 1 of
 * WifiInfo2.childSerializers. On read, each element found sets its bit in a mask that goes to the
 * WifiInfo2 constructor with the values. On write, ssid is always emitted, while type and pass are
 * emitted only when they differ from the defaults checked here or when the format asks for
 * defaults.
 */
package app.stream.model;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.Encoder;

public final class WifiInfoSerializer implements GeneratedSerializer {

    public static final WifiInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Only slot 1 of WifiInfo2.childSerializers is read, for the type element at index 1.
        final Lazy[] childSerializers = WifiInfo2.childSerializers;
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{(KSerializer)stringSerializer, (KSerializer)childSerializers[1].getValue(), (KSerializer)stringSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return WifiInfoSerializer.descriptor;
    }

    static {
        INSTANCE = new WifiInfoSerializer();

        // ssid is the only element added as non-optional.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.schema.migration.model.WifiInfo", WifiInfoSerializer.INSTANCE, 3);
        serialDescriptor.addElement("ssid", false);
        serialDescriptor.addElement("type", true);
        serialDescriptor.addElement("pass", true);
        descriptor = (SerialDescriptor)serialDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = WifiInfoSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        final Lazy[] childSerializers = WifiInfo2.childSerializers;
        String ssid = null;
        int reading = 1;
        int mask = 0;
        WifiSecurity type = null;
        String pass = null;
        while (reading != 0) {
            final int elementIndex = beginStructure.decodeElementIndex(descriptor);
            // -1 ends the loop, and indices 0..2 set bits 1, 2 and 4. Any other index throws
            // UnknownFieldException.
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        if (elementIndex != 2) {
                            throw new UnknownFieldException(elementIndex);
                        }
                        pass = beginStructure.decodeStringElement(descriptor, 2);
                        mask |= 4;
                    }
                    else {
                        // The previous type is passed in as the starting value for the element
                        // decoder.
                        type = (WifiSecurity)beginStructure.decodeSerializableElement(descriptor, 1, (KSerializer)childSerializers[1].getValue(), (Object)type);
                        mask |= 2;
                    }
                }
                else {
                    ssid = beginStructure.decodeStringElement(descriptor, 0);
                    mask |= 1;
                }
            }
            else {
                reading = 0;
            }
        }
        beginStructure.endStructure(descriptor);
        // Absent elements reach the constructor as null with their bits clear in the mask.
        return new WifiInfo2(mask, ssid, type, pass);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final WifiInfo2 wifiInfo2 = (WifiInfo2)value;
        Intrinsics.checkNotNullParameter((Object)wifiInfo2, "value");
        final SerialDescriptor descriptor = WifiInfoSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        final Lazy[] childSerializers = WifiInfo2.childSerializers;
        final String ssid = wifiInfo2.ssid;
        final String pass = wifiInfo2.pass;
        final WifiSecurity type = wifiInfo2.type;
        // ssid is written unconditionally because it is the required element.
        beginStructure.encodeStringElement(descriptor, 0, ssid);
        // type is skipped when it equals WifiSecurity.WPA2, unless the format asks for defaults;
        // any other security type is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || type != WifiSecurity.WPA2) {
            beginStructure.encodeSerializableElement(descriptor, 1, (KSerializer)childSerializers[1].getValue(), (Object)type);
        }
        // pass is skipped when it equals the empty string, unless the format asks for defaults.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual((Object)pass, (Object)"")) {
            beginStructure.encodeStringElement(descriptor, 2, pass);
        }
        beginStructure.endStructure(descriptor);
    }
}
