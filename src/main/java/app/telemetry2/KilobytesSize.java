/*
 * A size reported in KB, holding the raw byte count and that count divided by 1024. For example,
 * toByteSize(1536) lands here with value 1.5.
 */
package app.telemetry2;

public final class KilobytesSize extends ByteSize {
    public final long bytes;
    public final float value;


    public KilobytesSize(long bytes, float value) {
        this.bytes = bytes;
        this.value = value;
    }


    public final long getBytes() {
        return this.bytes;
    }

    public final String getUnit() {
        return "KB";
    }

    /**
     * Requires the same class and equal bytes and value; Float.compare makes NaN equal to itself,
     * which hashCode matches through Float.hashCode.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KilobytesSize)) {
            return false;
        }
        KilobytesSize kilobytesSize = (KilobytesSize) obj;
        return this.bytes == kilobytesSize.bytes && Float.compare(this.value, kilobytesSize.value) == 0;
    }

    public final float getValue() {
        return this.value;
    }

    public final int hashCode() {
        return Float.hashCode(this.value) + Long.hashCode(this.bytes) * 31;
    }

    public final String toString() {
        return "KB(bytes=" + this.bytes + ", value=" + this.value + ")";
    }
}
