/*
 * A size reported in B, keeping both the raw byte count and the scaled value. LogUtil.toByteSize
 * picks it for counts under one KB, and also for zero and negative counts, where the value equals
 * the count.
 */
package app.telemetry2;

public final class BytesSize extends ByteSize {
    public final long bytes;
    public final float value;


    public BytesSize(long bytes, float value) {
        this.bytes = bytes;
        this.value = value;
    }


    public final long getBytes() {
        return this.bytes;
    }

    public final String getUnit() {
        return "B";
    }

    /**
     * Equal only to another BytesSize with the same bytes and value; Float.compare treats NaN as
     * equal to NaN and keeps 0.0 apart from -0.0.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BytesSize)) {
            return false;
        }
        BytesSize bytesSize = (BytesSize) obj;
        return this.bytes == bytesSize.bytes && Float.compare(this.value, bytesSize.value) == 0;
    }

    public final float getValue() {
        return this.value;
    }

    /**
     * Built from the same two fields that equals compares, so equal sizes hash alike.
     */
    public final int hashCode() {
        return Float.hashCode(this.value) + Long.hashCode(this.bytes) * 31;
    }

    public final String toString() {
        return "B(bytes=" + this.bytes + ", value=" + this.value + ")";
    }
}
