/*
 * Shared entry point; its serializer() returns WebpageSerializer.INSTANCE.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class WebpageContentCompanion {

    public final KSerializer serializer() {
        return WebpageSerializer.INSTANCE;
    }
}
