package app.api;

public final class ApiAlarmStateSerializerCompanion {
    /**
     * always returns the one shared serializer instance
     */
    public final eh.a_2 serializer() {
        return ApiAlarmStateSerializer.INSTANCE;
    }
}
