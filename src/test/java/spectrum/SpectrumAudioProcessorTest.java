/*
 * Tests SpectrumAudioProcessor, which passes PCM through unchanged and publishes spectrum
 * snapshots into a SnapshotHolder asynchronously, as the polling loop shows. A 16-bit mono sine
 * must come out byte for byte and yield one snapshot with about 160 in its bin and exactly zero
 * far away. Float PCM must leave the processor inactive while it still keeps the input's channel
 * count and sample rate.
 */
package spectrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpectrumAudioProcessorTest {
    @Test
    public void pcmPassesThroughAndASineBecomesOneFullBar() throws Exception {
        SnapshotHolder holder = new SnapshotHolder();
        holder.snapshot = SpectrumSnapshot.EMPTY;
        SpectrumAudioProcessor processor = new SpectrumAudioProcessor(holder);
        processor.configure(new AudioProcessor.AudioFormat(44100, 1, C.ENCODING_PCM_16BIT));
        processor.flush();
        // a full-scale sine centred on bin 23 (23 * 44100 / 1024 Hz)
        ByteBuffer input = ByteBuffer.allocateDirect(2048).order(ByteOrder.nativeOrder());
        for (int i = 0; i < 1024; i++) {
            // Exactly 23 whole cycles fit in the 1024 samples, so the energy falls in bin 23 and
            // bin 100 stays at 0.
            input.putShort((short) Math.round(32767 * Math.sin(2 * Math.PI * 23 * i / 1024)));
        }
        input.flip();
        ByteBuffer expected = input.duplicate();
        processor.queueInput(input);
        assertEquals(expected, processor.getOutput());

        // Waits up to 200 × 10 ms = 2 s for the first snapshot, which is marked by a nonzero
        // sequence.
        for (int i = 0; i < 200 && holder.snapshot.sequence == 0; i++) {
            Thread.sleep(10);
        }
        double[] bars = holder.snapshot.magnitudes;
        assertEquals(1, holder.snapshot.sequence);
        assertEquals(160.0, bars[23], 1.0);
        assertEquals(0.0, bars[100], 0.0);
    }

    @Test
    public void floatPcmLeavesTheAnalyserInactive() throws Exception {
        SpectrumAudioProcessor processor = new SpectrumAudioProcessor(new SnapshotHolder());
        AudioProcessor.AudioFormat out = processor.configure(new AudioProcessor.AudioFormat(48000, 2, C.ENCODING_PCM_FLOAT));
        assertEquals(AudioProcessor.AudioFormat.NOT_SET, out);
        assertFalse(processor.isActive());
        assertTrue(processor.channelCount == 2 && processor.sampleRateHz == 48000);
    }
}
