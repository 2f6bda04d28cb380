/*
 * Reads and writes ApiUpdateStatus against a two-element descriptor, with code at index 0 and url
 * at index 1, both marked as required. deserialize collects elements in any order the decoder
 * reports, sets bit 1 for code and bit 2 for url, and leaves the required-field check to the
 * ApiUpdateStatus constructor. serialize always writes both elements, since there are no defaults
 * to skip.
 */
package app.api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ApiUpdateStatusSerializer implements GeneratedSerializer {

    public static final ApiUpdateStatusSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ApiUpdateStatusSerializer obj = new ApiUpdateStatusSerializer();
        INSTANCE = obj;
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("ua.callalin.stream.data.api.http.ApiUpdateStatus", obj, 2);
        // false marks the element as not optional, which matches the constructor's check that both
        // mask bits are set.
        serialDesc.addElement("code", false);
        serialDesc.addElement("url", false);
        descriptor = serialDesc;
    }

    @Override
    public final Object deserialize(Decoder value) {
        SerialDescriptor descriptor = ApiUpdateStatusSerializer.descriptor;
        CompositeDecoder beginStructure = value.beginStructure(descriptor);
        // If an element never arrives, its placeholder (null url or 0 code) reaches the
        // constructor, which throws before storing anything.
        String url = null;
        boolean decoding = true;
        int seenMask = 0;
        int code = 0;
        while(decoding) {
            int index = beginStructure.decodeElementIndex(descriptor);
            if(index == -1) {
                decoding = false;
            }
            else if(index == 0) {
                code = beginStructure.decodeIntElement(descriptor, 0);
                seenMask |= 1;
            }
            else if(index == 1) {
                url = beginStructure.decodeStringElement(descriptor, 1);
                seenMask |= 2;
            }
            else {
                // Any index other than -1, 0 or 1 aborts decoding.
                throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        return new ApiUpdateStatus(seenMask, code, url);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ApiUpdateStatusSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder value, Object object) {
        ApiUpdateStatus apiUpdateStatus = (ApiUpdateStatus)object;
        SerialDescriptor descriptor = ApiUpdateStatusSerializer.descriptor;
        CompositeEncoder beginStructure = value.beginStructure(descriptor);
        // Written in descriptor index order, code then url.
        beginStructure.encodeIntElement(descriptor, 0, apiUpdateStatus.code);
        beginStructure.encodeStringElement(descriptor, 1, apiUpdateStatus.url);
        beginStructure.endStructure(descriptor);
    }
}
