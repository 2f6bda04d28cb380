package spectrum;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Runs one fixed call sequence on the player's engine, chosen by $id when invoke() is called. Ids 0 to
 * 3 have their own cases, and any other id takes the default branch.
 */
public final class PlayerAction implements Function0 {
    public final int $id;
    public final SpectrumPlayer player;

    public PlayerAction(SpectrumPlayer player, int id) {
        this.$id = id;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        int i = $id;
        SpectrumPlayer spectrumPlayer = player;
        switch (i) {
            case 0:
                ExoPlayer playbackEngine = spectrumPlayer.exoPlayer;
                playbackEngine.release();
                return Unit.INSTANCE;
            case 1:
                ExoPlayer playbackEngine2 = spectrumPlayer.exoPlayer;
                // getClass() throws NullPointerException here if the engine field is null.
                playbackEngine2.getClass();
                int u = playbackEngine2.getCurrentMediaItemIndex();
                playbackEngine2.seekTo(u, 0L);
                playbackEngine2.setPlayWhenReady(true);
                return Unit.INSTANCE;
            case 2:
                spectrumPlayer.exoPlayer.setPlayWhenReady(true);
                return Unit.INSTANCE;
            case 3:
                spectrumPlayer.exoPlayer.setPlayWhenReady(false);
                return Unit.INSTANCE;
            // stop() reaches this branch by passing id 4.
            default:
                ExoPlayer playbackEngine3 = spectrumPlayer.exoPlayer;
                playbackEngine3.stop();
                return Unit.INSTANCE;
        }
    }
}
