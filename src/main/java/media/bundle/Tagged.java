/*
 * Immutable holder of a single tag string, with one static key computed once at class load.
 */
package media.bundle;

import util.Util;

public final class Tagged {

    public final String tag;
    public static final String TAG_KEY;

    static {
        String label = Util.LABEL;
        TAG_KEY = Integer.toString(0, 36);
    }

    public Tagged(String tag) {
        this.tag = tag;
    }
}
