package spectrum;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Holds the volume so that setVolume can pass it to exoPlayer.setVolume on the main thread.
 */
public final class VolumeAction implements Function0 {
    public final SpectrumPlayer player;
    public final float volume;

    public VolumeAction(SpectrumPlayer player, float volume) {
        this.player = player;
        this.volume = volume;
    }

    @Override
    public final Object invoke() {
        float f = volume;
        player.exoPlayer.setVolume(f);
        return Unit.INSTANCE;
    }
}
