/*
 * Hands out the shared AlarmSerializer instance for Alarm's companion.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class AlarmCompanion {

    public final KSerializer serializer() {
        return AlarmSerializer.INSTANCE;
    }

    public AlarmCompanion() {
    }

}
