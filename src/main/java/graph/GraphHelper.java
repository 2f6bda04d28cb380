package graph;

import java.util.Arrays;

import spectrum.SnapshotHolder;
import spectrum.SpectrumSnapshot;

/**
 * Reads the latest spectrum snapshot for the visualizer layers. Bin i of the 512 magnitudes
 * (0..160) covers i * sampleRateHz / 1024 Hz.
 */
public final class GraphHelper {
    public final SnapshotHolder provider;

    /**
     * kind is the merged-class selector the callers pass (28); this class has one body.
     */
    public GraphHelper(int kind, SnapshotHolder provider) {
        this.provider = provider;
    }

    /**
     * The magnitudes of the bins from loHz up to hiHz (exclusive); empty when the range holds no
     * bin.
     */
    public double[] getSamples(int loHz, int hiHz) {
        SpectrumSnapshot snapshot = provider.snapshot;
        double[] magnitudes = snapshot.magnitudes;
        int from = Math.min(loHz * 1024 / snapshot.sampleRateHz, magnitudes.length);
        int to = Math.min(hiHz * 1024 / snapshot.sampleRateHz, magnitudes.length);
        return Arrays.copyOfRange(magnitudes, from, Math.max(from, to));
    }

    /**
     * count levels from 0 to hiHz, linearly interpolated between bins. With power a level is
     * squared (scaled back to 0..160), so loud bins stand out.
     */
    public double[] getLevels(int hiHz, int count, boolean power) {
        double[] samples = getSamples(0, hiHz);
        double[] levels = new double[Math.max(count, 0)];
        for (int i = 0; i < levels.length && samples.length > 0; i++) {
            double pos = count == 1 ? 0 : (double) i * (samples.length - 1) / (count - 1);
            int lo = (int) pos;
            int hi = Math.min(lo + 1, samples.length - 1);
            double level = samples[lo] + (samples[hi] - samples[lo]) * (pos - lo);
            levels[i] = power ? level * level / 160 : level;
        }
        return levels;
    }
}
