/*
 * Collects RichArg values in call order for RichTextFormatter.
 */
package app.richtext;

import java.util.ArrayList;

public final class RichArgBuilder {
    public final ArrayList args = new ArrayList();

    public static void add(final RichArgBuilder builder, final String value, final int mask) {
        // The argument is bold only when bit 0x2 of the mask is clear: a mask of 0 gives bold, and
        // a mask of 2 gives plain text.
        builder.args.add(new RichArg(value, (mask & 0x2) == 0x0));
    }
}
