/*
 * Holds one published analysis result: 512 bar heights from 0 to 160, 1024 waveform bytes, the
 * sample rate, and a publication sequence. EMPTY is the blank state that the holder starts with
 * and returns to on flush and reset. It has all bars at zero, every waveform byte at -128, a rate
 * of 44100 Hz and sequence 0.
 */
package spectrum;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class SpectrumSnapshot {
    public final double[] magnitudes;
    public final byte[] waveform;
    public final int sampleRateHz;
    public final long sequence;
    public static final SpectrumSnapshot EMPTY;

    static {
        double[] dArr = new double[512];
        byte[] bArr = new byte[1024];
        for (int i = 0; i < bArr.length; i++) {
            // -128 is the byte that computeSpectrum stores for a silent sample: 0.0 maps to 128,
            // which casts to -128. The blank waveform therefore draws as a flat midline.
            bArr[i] = (byte) -128;
        }
        EMPTY = new SpectrumSnapshot(dArr, bArr, 44100, 0);
    }

    /**
     * The arguments are stored in order as magnitudes, waveform, sampleRateHz and sequence. The
     * arrays are stored as passed, not copied.
     */
    public SpectrumSnapshot(double[] indices, byte[] melWidths, int startIndex, long allBands) {
        this.magnitudes = indices;
        this.waveform = melWidths;
        this.sampleRateHz = startIndex;
        this.sequence = allBands;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpectrumSnapshot)) {
            return false;
        }
        SpectrumSnapshot spectrumSnapshot = (SpectrumSnapshot) other;
        if (!Intrinsics.areEqual(this.magnitudes, spectrumSnapshot.magnitudes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.waveform, spectrumSnapshot.waveform)) {
            return false;
        }
        if (this.sampleRateHz != spectrumSnapshot.sampleRateHz) {
            return false;
        }
        return this.sequence == spectrumSnapshot.sequence;
    }

    public final int hashCode() {
        return Long.hashCode(this.sequence) + playback.PlaybackUtil.hashInt(this.sampleRateHz, (Arrays.hashCode(this.waveform) + (Arrays.hashCode(this.magnitudes) * 31)) * 31, 31);
    }

    public final String toString() {
        // Prints every element, 512 magnitudes and 1024 bytes, so the string is long.
        String magnitudesText = Arrays.toString(this.magnitudes);
        String bArr = Arrays.toString(this.waveform);
        StringBuilder byteBuffers = new StringBuilder("SpectrumSnapshot(magnitudes=");
        byteBuffers.append(magnitudesText);
        byteBuffers.append(", waveform=");
        byteBuffers.append(bArr);
        byteBuffers.append(", sampleRateHz=");
        byteBuffers.append(this.sampleRateHz);
        byteBuffers.append(", sequence=");
        byteBuffers.append(this.sequence);
        byteBuffers.append(")");
        return byteBuffers.toString();
    }
}
