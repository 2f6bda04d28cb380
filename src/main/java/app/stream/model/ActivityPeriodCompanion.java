package app.stream.model;

public final class ActivityPeriodCompanion {
    /**
     * Returns the shared ActivityPeriodSerializer instance used for ActivityPeriod.
     */
    public final eh.a_2 serializer() {
        return ActivityPeriodSerializer.INSTANCE;
    }
}
