package app.model;

import com.google.protobuf.s_2;
import com.google.protobuf.u_2;

public final class ContentInfoBuilder extends s_2 {
    public ContentInfoBuilder(u_2 defaultInstance) {
        super(defaultInstance);
    }
}
