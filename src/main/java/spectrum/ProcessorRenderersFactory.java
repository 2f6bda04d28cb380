package spectrum;

import android.content.Context;

import app.holder.c_2;

import fg.Intrinsics;

import app.core2.m_2;

import o1.h0_2;
import o1.k0_2;

/**
 * Builds each audio sink with the player's spectrumProcessor as its only processor, so the
 * analyser sees the audio output.
 */
public final class ProcessorRenderersFactory extends a2.f_2 {
    public final SpectrumPlayer player;

    public ProcessorRenderersFactory(SpectrumPlayer player, Context ctx) {
        super(ctx);
        this.player = player;
    }

    @Override
    public final k0_2 a(Context context) {
        Intrinsics.f(context, "context");
        h0_2 defaultAudioSink = new h0_2(context);
        // spectrumProcessor must already exist. SpectrumPlayer assigns it before it creates this
        // factory.
        m_2[] processors = new m_2[]{this.player.spectrumProcessor};
        defaultAudioSink.c = new c_2(processors);
        k0_2 b = defaultAudioSink.a();
        return b;
    }
}
