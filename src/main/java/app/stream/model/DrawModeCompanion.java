/*
 * Returns the enum's serializer, creating it on the first call through DrawMode's lazy holder.
 */
package app.stream.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class DrawModeCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) DrawMode.serializerLazy).getValue();
    }
}
