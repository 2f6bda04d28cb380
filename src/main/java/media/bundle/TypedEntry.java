/*
 * Immutable pair of a string and an int index; the two static keys are the base-36 strings of 0
 * and 1, set once at class load.
 */
package media.bundle;

import util.Util;

public final class TypedEntry {

    public final String value;
    public final int index;
    public static final String FIELD_KEY_0;
    public static final String FIELD_KEY_1;

    static {
        String label = Util.LABEL;
        FIELD_KEY_0 = Integer.toString(0, 36);
        FIELD_KEY_1 = Integer.toString(1, 36);
    }

    public TypedEntry(String value, int index) {
        this.value = value;
        this.index = index;
    }
}
