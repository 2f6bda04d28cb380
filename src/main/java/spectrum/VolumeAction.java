package spectrum;

import eg.Function0;

import pf.Unit;

/**
 * Holds the volume so that setVolume can pass it to exoPlayer.S on the main thread.
 */
public final class VolumeAction implements Function0 {
    public final SpectrumPlayer player;
    public final float volume;

    public VolumeAction(SpectrumPlayer player, float volume) {
        this.player = player;
        this.volume = volume;
    }

    @Override
    public final Object a() {
        float f = volume;
        player.exoPlayer.S(f);
        return Unit.a;
    }
}
