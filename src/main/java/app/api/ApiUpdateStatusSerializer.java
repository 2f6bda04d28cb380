package app.api;

import ih.e0_2;
import ih.f1_2;
import ih.m0_2;
import ih.s1_2;

import json.parse.b0_2;

public final class ApiUpdateStatusSerializer implements e0_2 {

    public static final ApiUpdateStatusSerializer INSTANCE;
    private static final gh.g_2 descriptor;

    static {
        ApiUpdateStatusSerializer obj = new ApiUpdateStatusSerializer();
        INSTANCE = obj;
        f1_2 serialDesc = new f1_2("ua.callalin.stream.data.api.http.ApiUpdateStatus", obj, 2);
        // both elements are registered with false, and the constructor rejects input lacking
        // either
        serialDesc.l("code", false);
        serialDesc.l("url", false);
        descriptor = serialDesc;
    }

    @Override
    public final Object a(hh.b_2 value) {
        gh.g_2 descriptor = ApiUpdateStatusSerializer.descriptor;
        hh.a_2 beginStructure = value.f(descriptor);
        String url = null;
        boolean decoding = true;
        int seenMask = 0;
        int code = 0;
        while(decoding) {
            // -1 ends the object; any index other than 0 or 1 throws
            int index = beginStructure.o(descriptor);
            if(index == -1) {
                decoding = false;
            }
            else if(index == 0) {
                code = beginStructure.v(descriptor, 0);
                seenMask |= 1;
            }
            else if(index == 1) {
                url = beginStructure.x(descriptor, 1);
                seenMask |= 2;
            }
            else {
                throw new eh.l_2(index);
            }
        }
        beginStructure.h(descriptor);
        return new ApiUpdateStatus(seenMask, code, url);
    }

    @Override
    public final eh.a_2[] c() {
        return new eh.a_2[]{m0_2.a, s1_2.a};
    }

    @Override
    public final gh.g_2 getDescriptor() {
        return ApiUpdateStatusSerializer.descriptor;
    }

    @Override
    public final void b(b0_2 value, Object object) {
        ApiUpdateStatus apiUpdateStatus = (ApiUpdateStatus)object;
        gh.g_2 descriptor = ApiUpdateStatusSerializer.descriptor;
        b0_2 beginStructure = value.a(descriptor);
        // both fields are always written, even when code is 0
        beginStructure.l(0, apiUpdateStatus.code, descriptor);
        beginStructure.u(descriptor, 1, apiUpdateStatus.url);
        beginStructure.v(descriptor);
    }
}
