/*
 * Returns the shared ApiAlarmStateSerializer instance as ApiAlarmState's serializer.
 */
package app.api;

public final class ApiAlarmStateSerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ApiAlarmStateSerializer.INSTANCE;
    }
}
