package app.stream.model;

import app.core.LazyProvider;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum PowerMode {
    NONE,
    SLEEP,
    BACKLIGHT,
    CEC;

    public static final PowerModeCompanion Companion = new PowerModeCompanion();

    /**
     * This is typed as Object. PowerModeCompanion.serializer() casts it to Lazy before reading
     * the value.
     */
    public static final Object serializerLazy$delegate;

    static {
        // The static block must finish before serializer() is used. Java class initialization
        // guarantees this.
        LazyProvider initializer = new LazyProvider(21);
        serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
    }
}
