package app.api;

import app.wifi.WifiModuleLambda;

public interface VisionApiFactory {

    // bits of the mask mark the parameters left at their defaults
    public static jd.g_2 createVision$default(VisionApiFactory vision, eg.l_2 builder, int i) {
        // bit 2 makes hasEndpointExtension true, bit 4 replaces builder with WifiModuleLambda(24)
        boolean hasEndpointExtension = (i & 2) != 0 ? true : false;
        if ((i & 4) != 0) {
            builder = new WifiModuleLambda(24);
        }
        // the cast throws ClassCastException for any other implementation
        return ((FormDataBuilder) vision).buildFormData("vision", hasEndpointExtension, builder);
    }

}
