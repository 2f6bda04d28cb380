package app.stream.model;

public final class PeriodCompanion {
    public final eh.a_2 serializer() {
        // This returns the shared PeriodSerializer singleton on every call.
        return PeriodSerializer.INSTANCE;
    }
}
