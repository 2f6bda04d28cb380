/*
 * A size reported in MB, holding the raw byte count and that count divided by 1024^2. For example,
 * 5,242,880 bytes gives log ratio 2.23, index 2 and value 5.0.
 */
package app.telemetry2;

public final class MegabytesSize extends ByteSize {
    public final long bytes;
    public final float value;


    public MegabytesSize(long bytes, float value) {
        this.bytes = bytes;
        this.value = value;
    }


    public final long getBytes() {
        return this.bytes;
    }

    public final String getUnit() {
        return "MB";
    }

    /**
     * Same-class check plus equal bytes and value, so 1024 KB and 1 MB of equal byte count are
     * still unequal because their classes differ.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MegabytesSize)) {
            return false;
        }
        MegabytesSize megabytesSize = (MegabytesSize) obj;
        return this.bytes == megabytesSize.bytes && Float.compare(this.value, megabytesSize.value) == 0;
    }

    public final float getValue() {
        return this.value;
    }

    public final int hashCode() {
        return Float.hashCode(this.value) + Long.hashCode(this.bytes) * 31;
    }

    public final String toString() {
        return "MB(bytes=" + this.bytes + ", value=" + this.value + ")";
    }
}
