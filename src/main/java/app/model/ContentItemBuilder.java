package app.model;

import com.google.protobuf.s_2;
import com.google.protobuf.u_2;

public final class ContentItemBuilder extends s_2 {
    public ContentItemBuilder(u_2 defaultInstance) {
        super(defaultInstance);
    }
}
