/*
 * Returns PowerMode's serializer from the enum's shared lazy holder, built on the first call.
 */
package app.stream.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class PowerModeCompanion {

    public PowerModeCompanion() {
    }

    public final KSerializer serializer() {
        return (KSerializer)((Lazy)PowerMode.serializerLazy$delegate).getValue();
    }

}
