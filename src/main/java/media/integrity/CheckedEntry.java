/*
 * Records a successful receipt check. key is a colon-joined description of the file and receipt
 * state, and checkedAt is the System.nanoTime reading that ReceiptFiles uses to expire the entry
 * after 60 seconds. Equality and hashing cover both fields.
 */
package media.integrity;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedEntry {
    public final long checkedAt;
    public final String key;

    public CheckedEntry(long checkedAt, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.checkedAt = checkedAt;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckedEntry)) {
            return false;
        }
        CheckedEntry checkedEntry = (CheckedEntry) other;
        return Intrinsics.areEqual(this.key, checkedEntry.key) && this.checkedAt == checkedEntry.checkedAt;
    }

    public final int hashCode() {
        return Long.hashCode(this.checkedAt) + (this.key.hashCode() * 31);
    }

    public final String toString() {
        return "Cached(key=" + this.key + ", checkedAt=" + this.checkedAt + ")";
    }
}
