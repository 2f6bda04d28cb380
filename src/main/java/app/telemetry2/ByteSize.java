/*
 * A byte count, a unit label and the count scaled to that unit; ZERO is zero bytes in B.
 */
package app.telemetry2;

public abstract class ByteSize {
    public static final BytesSize ZERO = new BytesSize(0L, 0.0f);


    public abstract long getBytes();

    public abstract String getUnit();

    public abstract float getValue();
}
