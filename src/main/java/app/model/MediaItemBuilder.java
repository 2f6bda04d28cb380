package app.model;

import com.google.protobuf.s_2;
import com.google.protobuf.u_2;

public final class MediaItemBuilder extends s_2 {
    public MediaItemBuilder(u_2 defaultInstance) {
        super(defaultInstance);
    }
}
