package smoothing;

/**
 * Mean of the last eight values added; value stays 0 until the first add.
 */
public final class MovingAverage {
    public final float[] values = new float[8];
    public int count;
    public int next;
    public float value;

    public void add(float sample) {
        values[next] = sample;
        next = (next + 1) % values.length;
        if (count < values.length) {
            count++;
        }
        float sum = 0;
        for (int i = 0; i < count; i++) {
            sum += values[i];
        }
        value = sum / count;
    }
}
