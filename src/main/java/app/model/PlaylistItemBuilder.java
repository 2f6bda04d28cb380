package app.model;

import com.google.protobuf.s_2;
import com.google.protobuf.u_2;

public final class PlaylistItemBuilder extends s_2 {
    public PlaylistItemBuilder(u_2 defaultInstance) {
        super(defaultInstance);
    }
}
