/*
 * Holds four long values, named as milliseconds, as plain mutable fields with no behaviour.
 */
package app.render;

public final class Timestamps {
    public long bufferMillis;
    public long durationMillis;
    public long endMillis;
    public long startMillis;
}
