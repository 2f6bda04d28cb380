package app.api;

public final class ApiUpdateStatusSerializerCompanion {
    /**
     * always returns the one shared serializer instance
     */
    public final eh.a_2 serializer() {
        return ApiUpdateStatusSerializer.INSTANCE;
    }
}
