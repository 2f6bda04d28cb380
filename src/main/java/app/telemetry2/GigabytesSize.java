/*
 * A size reported in GB, holding the raw byte count and that count divided by 1024^3. Since GB is
 * the largest unit toByteSize picks, 1024^4 bytes comes out as value 1024.0 here.
 */
package app.telemetry2;

public final class GigabytesSize extends ByteSize {
    public final long bytes;
    public final float value;


    public GigabytesSize(long bytes, float value) {
        this.bytes = bytes;
        this.value = value;
    }


    public final long getBytes() {
        return this.bytes;
    }

    public final String getUnit() {
        return "GB";
    }

    /**
     * A GigabytesSize never equals a size of another unit, even with the same byte count; values
     * are compared with Float.compare.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GigabytesSize)) {
            return false;
        }
        GigabytesSize gigabytesSize = (GigabytesSize) obj;
        return this.bytes == gigabytesSize.bytes && Float.compare(this.value, gigabytesSize.value) == 0;
    }

    public final float getValue() {
        return this.value;
    }

    public final int hashCode() {
        return Float.hashCode(this.value) + Long.hashCode(this.bytes) * 31;
    }

    public final String toString() {
        return "GB(bytes=" + this.bytes + ", value=" + this.value + ")";
    }
}
