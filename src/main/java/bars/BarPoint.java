package bars;

/**
 * One bar of a BarLayer: x as a fraction of the width and the level in 0..160.
 */
public final class BarPoint {
    public final float x;
    public final float level;

    public BarPoint(float x, float level) {
        this.x = x;
        this.level = level;
    }
}
