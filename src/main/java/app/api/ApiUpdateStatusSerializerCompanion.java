/*
 * Returns the shared ApiUpdateStatusSerializer instance as ApiUpdateStatus's serializer.
 */
package app.api;

public final class ApiUpdateStatusSerializerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ApiUpdateStatusSerializer.INSTANCE;
    }
}
