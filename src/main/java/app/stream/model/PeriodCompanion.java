/*
 * Exposes the shared PeriodSerializer instance as Period's companion serializer.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class PeriodCompanion {
    public final KSerializer serializer() {
        return PeriodSerializer.INSTANCE;
    }
}
