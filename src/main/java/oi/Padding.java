package oi;

import kotlin.text.StringsKt;

/**
 * R8 outline: left-pads with '0' to the given width.
 */
public final class Padding {
    public static String padStart(int width, String str) {
        return StringsKt.padStart(str, width, '0');
    }
}
