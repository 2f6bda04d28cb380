/*
 * Builds the engine's audio sink with a processor chain holding only the player's
 * SpectrumAudioProcessor, so decoded PCM passes through the analyser on its way to output.
 * Everything else comes from DefaultRenderersFactory.
 */
package spectrum;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.audio.AudioProcessor;

public final class ProcessorRenderersFactory extends DefaultRenderersFactory {
    public final SpectrumPlayer player;

    public ProcessorRenderersFactory(SpectrumPlayer player, Context ctx) {
        super(ctx);
        this.player = player;
    }

    @Override
    protected final AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
        Intrinsics.checkNotNullParameter(context, "context");
        DefaultAudioSink.Builder defaultAudioSink = new DefaultAudioSink.Builder(context);
        // Reads player.spectrumProcessor when the sink is built. SpectrumPlayer assigns that field
        // before it builds this factory and the engine.
        AudioProcessor[] processors = new AudioProcessor[]{this.player.spectrumProcessor};
        defaultAudioSink.setAudioProcessorChain(new DefaultAudioSink.DefaultAudioProcessorChain(processors));
        AudioSink b = defaultAudioSink.build();
        return b;
    }
}
