/*
 * Immutable argument for RichTextFormatter: the text to insert and whether it is bold. Equality
 * and hashing use both fields.
 */
package app.richtext;

import playback.PlaybackUtil;

public final class RichArg {
    public final String value;
    public final boolean bold;

    public RichArg(String str, boolean z) {
        this.value = str;
        this.bold = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RichArg)) {
            return false;
        }
        RichArg richArg = (RichArg) obj;
        if (!this.value.equals(richArg.value) || this.bold != richArg.bold) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the value's hash with bold through PlaybackUtil, so two equal arguments always
        // hash the same.
        return Boolean.hashCode(false) + PlaybackUtil.hashBoolean(this.value.hashCode() * 31, 31, this.bold);
    }

    @Override
    public final String toString() {
        // italic is always printed as false, since the class has no italic field.
        return "RichArg(value=" + this.value + ", bold=" + this.bold + ", italic=false)";
    }
}
