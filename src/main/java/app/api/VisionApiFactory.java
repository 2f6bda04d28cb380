package app.api;

import io.ktor.client.request.forms.FormBuilder;
import io.ktor.client.request.forms.MultiPartFormDataContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface VisionApiFactory {

    MultiPartFormDataContent buildFormData(String name, boolean hasEndpointExtension, Function1<? super FormBuilder, Unit> builder);

    // bits of the mask mark the parameters left at their defaults
    public static MultiPartFormDataContent createVision$default(VisionApiFactory vision, Function1 builder, int i) {
        // bit 2 makes hasEndpointExtension true, bit 4 replaces builder with an empty one
        boolean hasEndpointExtension = (i & 2) != 0 ? true : false;
        if ((i & 4) != 0) {
            builder = form -> Unit.INSTANCE;
        }
        return vision.buildFormData("vision", hasEndpointExtension, builder);
    }

}
