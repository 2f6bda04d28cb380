package util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder of the null-safe equals the app/playlist2 data classes call (kotlin's Intrinsics.areEqual);
 * kept under this name because it saves more than twenty changed lines there.
 */
public final class Equality {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
