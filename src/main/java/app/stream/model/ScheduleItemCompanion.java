package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class ScheduleItemCompanion {

    public final KSerializer serializer() {
        return ScheduleItemSerializer.INSTANCE;
    }
}
