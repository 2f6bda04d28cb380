/*
 * Hands out the shared ActivityPeriodSerializer instance for ActivityPeriod values.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class ActivityPeriodCompanion {
    public final KSerializer serializer() {
        return ActivityPeriodSerializer.INSTANCE;
    }
}
