/*
 * Passes 16-bit PCM through unchanged while sampling it for a spectrum view. queueInput copies the
 * first channel of each frame into a 1024-sample window. When the window is full and
 * analysisPending can be switched from false to true, it queues a RenderTask on the shared
 * analysis executor. The task gets a copy of the window, the sample rate and the current sequence.
 * computeSpectrum takes those same values, applies a Hann window and an FFT, turns the result into
 * bar heights, and publishes a SpectrumSnapshot. It publishes only if the sequence has not changed
 * since the task was queued. Flush and reset bump the sequence and put EMPTY back into the holder.
 */
package spectrum;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;

import playlist.RenderTask;

import app.telemetry2.LogUtil;

import watchdog.NamedThreadFactory;

import kotlin.ranges.RangesKt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class SpectrumAudioProcessor extends BaseAudioProcessor {
    public final SnapshotHolder snapshotHolder;
    /**
     * Static, so every instance shares this one analysis thread.
     */
    public static final ExecutorService analysisExecutor;
    public final float[] window;
    public final AtomicBoolean analysisPending;
    /**
     * Counts flushes and resets. Each queued analysis carries the value it saw, so results from
     * audio before a flush are dropped.
     */
    public final AtomicLong sequence;
    public final AtomicBoolean hasSpectrumData;
    public int sampleRateHz;
    public int channelCount;
    public int sampleIndex;
    /**
     * Frames still to be discarded before the next window starts filling.
     */
    public int skipSamples;

    static {
        analysisExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(4));
    }

    public SpectrumAudioProcessor(SnapshotHolder holder) {
        this.snapshotHolder = holder;
        this.sampleRateHz = 44100;
        this.channelCount = 2;
        this.window = new float[1024];
        this.analysisPending = new AtomicBoolean(false);
        this.sequence = new AtomicLong(0L);
        this.hasSpectrumData = new AtomicBoolean(false);
    }

    @Override
    public final void queueInput(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            return;
        }
        // Reading from a duplicate leaves the original buffer's position alone, so the whole
        // buffer can still be copied to the output below. Native order matches how the platform
        // lays out 16-bit PCM.
        ByteBuffer byte_as_short = buffer.duplicate().order(ByteOrder.nativeOrder());
        Intrinsics.checkNotNullExpressionValue(byte_as_short, "order(...)");
        // For stereo, frameBytes is 2 * 2 = 4. Trailing bytes shorter than a full frame are not
        // analysed but are still copied to the output.
        int frameBytes = this.channelCount * 2;
        while (byte_as_short.remaining() >= frameBytes) {
            // only the first channel of each frame is analysed
            float monoSample = (float) byte_as_short.getShort() / 32767.0f;
            int otherChannel = 1;
            while (otherChannel < this.channelCount) {
                byte_as_short.getShort();
                otherChannel++;
            }
            if (this.skipSamples > 0) {
                this.skipSamples--;
            } else {
                int index_this_sample = this.sampleIndex;
                int local_sampleIndex = index_this_sample + 1;
                this.sampleIndex = local_sampleIndex;
                // -32768 / 32767 is just below -1, so the clamp keeps every stored sample in the
                // range -1 to 1.
                this.window[index_this_sample] = RangesKt.coerceIn(monoSample, -1.0f, 1.0f);
                // At 44100 Hz, 1024 frames are taken and then 2048 are skipped. That is one window
                // per 3072 frames, about 14 windows a second.
                if (local_sampleIndex == 1024) {
                    // If an analysis is still pending, this window is thrown away, but the index
                    // reset and the skip below still happen.
                    if (this.analysisPending.compareAndSet(false, true)) {
                        float[] copy = Arrays.copyOf(this.window, this.window.length);
                        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
                        RenderTask cmd = new RenderTask(this, copy, this.sampleRateHz, this.sequence.get());
                        analysisExecutor.execute(cmd);
                    }
                    this.sampleIndex = 0;
                    // skip the following samples before filling the next window
                    this.skipSamples = 2048;
                }
            }
        }
        // put drains the input buffer to its limit, which marks the input as consumed. flip makes
        // the copied bytes readable as output.
        ByteBuffer output = replaceOutputBuffer(buffer.remaining());
        Intrinsics.checkNotNullExpressionValue(output, "replaceOutputBuffer(...)");
        output.put(buffer);
        output.flip();
    }

    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) {
        this.sampleRateHz = inputAudioFormat.sampleRate;
        int channels = inputAudioFormat.channelCount;
        // Forcing at least one channel keeps frameBytes above zero. A zero frame size would make
        // the read loop never end.
        if (channels < 1) {
            channels = 1;
        }
        this.channelCount = channels;
        // Encoding 2 is 16-bit PCM. Any other encoding returns NOT_SET, which leaves this
        // processor inactive so audio bypasses it.
        if (inputAudioFormat.encoding == 2) {
            LogUtil.infoWithTag("SpectrumAudioProcessor", "PCM analyzer enabled: " + this.sampleRateHz + "Hz, " + this.channelCount + " channel(s)");
            return inputAudioFormat;
        }
        AudioProcessor.AudioFormat notSet = AudioProcessor.AudioFormat.NOT_SET;
        Intrinsics.checkNotNull(notSet);
        return notSet;
    }

    @Override
    public final void onFlush() {
        // Unlike reset, a flush keeps the known format and the hasSpectrumData flag. It only drops
        // the partial window, any pending skip, and in-flight results.
        this.sequence.incrementAndGet();
        this.sampleIndex = 0;
        this.skipSamples = 0;
        SnapshotHolder holder = this.snapshotHolder;
        holder.getClass();
        holder.snapshot = SpectrumSnapshot.EMPTY;
    }

    @Override
    public final void onReset() {
        // Restores the 44100 Hz stereo defaults and clears hasSpectrumData, so the "data received"
        // log can fire again after the next configure.
        this.sequence.incrementAndGet();
        this.sampleRateHz = 44100;
        this.channelCount = 2;
        this.sampleIndex = 0;
        this.skipSamples = 0;
        SnapshotHolder holder = this.snapshotHolder;
        holder.getClass();
        holder.snapshot = SpectrumSnapshot.EMPTY;
        this.hasSpectrumData.set(false);
    }

    /**
     * windowSamples needs at least 1024 entries. The imaginary parts start at zero because the
     * input is real.
     */
    public final void computeSpectrum(float[] windowSamples, int sampleRateHz, long sequenceAtScheduleTime) {
        double[] real = new double[1024];
        double[] imag = new double[1024];
        byte[] waveform = new byte[1024];
        // Hann window and 8-bit waveform
        for (int i = 0; i < 1024; i++) {
            // The Hann coefficient is 0 at i = 0 and i = 1023 and close to 1 in the middle. For
            // the waveform, 0.0 maps to 128, 1.0 to 255 and -1.0 to 1. The byte cast stores 128 to
            // 255 as negative values.
            double coeff = 0.5 - 0.5 * Math.cos((6.283185307179586 * ((double) i)) / ((double) 1023));
            real[i] = coeff * ((double) windowSamples[i]);
            waveform[i] = (byte) RangesKt.coerceIn((int) ((((double) windowSamples[i]) * 127.0d) + 128.0d), 0, 255);
        }
        // bit-reversal permutation
        int j = 0;
        // j tracks the 10-bit bit-reversal of i. For example, i = 1 gives j = 512 and i = 2 gives
        // j = 256. Swapping only when i < j exchanges each pair exactly once.
        for (int i = 1; i < 1024; i++) {
            int bit = 512;
            while ((j & bit) != 0) {
                j ^= bit;
                bit >>= 1;
            }
            j ^= bit;
            if (i < j) {
                double temp = real[i];
                real[i] = real[j];
                real[j] = temp;
                double temp2 = imag[i];
                imag[i] = imag[j];
                imag[j] = temp2;
            }
        }
        // iterative radix-2 FFT
        for (int len = 2; len <= 1024; len <<= 1) {
            // The twiddle step is e^(-2πi/len). curRe and curIm rotate by it once per butterfly,
            // starting from 1.
            double ang = (-6.283185307179586d) / ((double) len);
            double wRe = Math.cos(ang);
            double wIm = Math.sin(ang);
            for (int i = 0; i < 1024; i += len) {
                double curRe = 1.0d;
                double curIm = 0.0d;
                for (int k = 0; k < len / 2; k++) {
                    int u = i + k;
                    int v = u + (len / 2);
                    // The element at v, len/2 past u, is multiplied by the twiddle factor. u then
                    // takes the sum and v the difference, in place.
                    double uRe = real[v];
                    double uIm = imag[v];
                    double vRe = (curRe * uRe) - (curIm * uIm);
                    double vIm = (uRe * curIm) + (uIm * curRe);
                    real[v] = real[u] - vRe;
                    imag[v] = imag[u] - vIm;
                    real[u] = real[u] + vRe;
                    imag[u] = imag[u] + vIm;
                    double newCurRe = (curRe * wRe) - (curIm * wIm);
                    double newCurIm = (curRe * wIm) + (curIm * wRe);
                    curRe = newCurRe;
                    curIm = newCurIm;
                }
            }
        }
        // magnitudes in dB mapped onto bar heights of 0..160
        double[] magnitudes = new double[512];
        // Only the first 512 bins are kept, up to the Nyquist frequency. For real input the upper
        // half mirrors them.
        for (int i = 0; i < 512; i++) {
            double hypot = Math.hypot(real[i], imag[i]);
            // Scaling by 4/1024 makes a full-scale sine read about 1. The raw peak is 1024/2
            // halved by the Hann window's 0.5 average gain, which is 256, and 256 * 4 / 1024 = 1.
            double mag = (hypot * 4.0d) / ((double) 1024);
            double db = 20.0d * Math.log10(RangesKt.coerceIn(mag, 0.001d, 1.0d));
            // Maps -60 dB to 0 and 0 dB to 160. For example, magnitude 0.0316 is -30 dB, which
            // gives a bar of 80. Magnitudes below 0.001 all read 0.
            double normalizedBar = ((db + 60.0d) / 60.0d) * ((double) 160);
            magnitudes[i] = RangesKt.coerceIn(normalizedBar, 0.0d, (double) 160);
        }
        long currentSeq = this.sequence.get();
        // If a flush or reset happened while this ran, the sequences differ and the result is
        // discarded.
        if (currentSeq == sequenceAtScheduleTime) {
            SnapshotHolder holder = this.snapshotHolder;
            holder.getClass();
            byte[] waveform2 = waveform;
            // The snapshot sequence counts publications since the last EMPTY, which has sequence
            // 0, so the first result after a flush gets 1.
            holder.snapshot = new SpectrumSnapshot(magnitudes, waveform2, sampleRateHz, holder.snapshot.sequence + 1);
            for (int i = 0; i < 512; i++) {
                // A bar above 5 (about -58 dB) marks real signal. The snapshot is published before
                // this check, whatever the levels are.
                if (magnitudes[i] > ((double) 5)) {
                    if (this.hasSpectrumData.compareAndSet(false, true)) {
                        LogUtil.infoWithTag("SpectrumAudioProcessor", "PCM spectrum data received");
                        return;
                    }
                    return;
                }
            }
        }
    }
}
