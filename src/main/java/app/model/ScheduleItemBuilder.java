package app.model;

import com.google.protobuf.s_2;
import com.google.protobuf.u_2;

public final class ScheduleItemBuilder extends s_2 {
    public ScheduleItemBuilder(u_2 defaultInstance) {
        super(defaultInstance);
    }
}
