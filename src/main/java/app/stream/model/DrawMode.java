/*
 * Fixed set of drawing modes, each carrying a size, a step count and a filled flag. Its serializer
 * is created lazily from a provider and reached through DrawModeCompanion.
 */
package app.stream.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum DrawMode {
    CIRCLE(64, 6, true),
    LINE(128, 2, false),
    LINE_MIRRORED(128, 2, false);

    public static final DrawModeCompanion Companion;
    public static final Object serializerLazy;
    public final int size;
    public final boolean filled;
    public final int steps;

    /**
     * Argument order is size, steps, filled, which differs from the field declaration order;
     * CIRCLE is size 64, steps 6, filled.
     */
    DrawMode(int size, int steps, boolean filled) {
        this.size = size;
        this.filled = filled;
        this.steps = steps;
    }

    static {
        Companion = new DrawModeCompanion();
        DefaultListProvider provider = new DefaultListProvider(5);
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, provider);
    }
}
