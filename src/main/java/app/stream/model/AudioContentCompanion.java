package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class AudioContentCompanion {

    /**
     * Always hands back the shared AudioContentSerializer.instance; no new serializer is created.
     */
    public final KSerializer serializer() {
        return AudioContentSerializer.INSTANCE;
    }
}
