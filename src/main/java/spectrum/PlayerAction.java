package spectrum;

import e6.w0_2;

import eg.Function0;

import playback.d0_2;

import pf.Unit;

/**
 * Runs one fixed call sequence on the player's engine, chosen by $id when a() is invoked. Ids 0 to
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
    public final Object a() {
        int i = $id;
        SpectrumPlayer spectrumPlayer = player;
        switch (i) {
            case 0:
                d0_2 playbackEngine = spectrumPlayer.exoPlayer;
                playbackEngine.L();
                return Unit.a;
            case 1:
                d0_2 playbackEngine2 = spectrumPlayer.exoPlayer;
                // getClass() throws NullPointerException here if the engine field is null.
                playbackEngine2.getClass();
                int u = playbackEngine2.u();
                playbackEngine2.l(u, 0L);
                playbackEngine2.Q(true);
                return Unit.a;
            case 2:
                spectrumPlayer.exoPlayer.Q(true);
                return Unit.a;
            case 3:
                spectrumPlayer.exoPlayer.Q(false);
                return Unit.a;
            // stop() reaches this branch by passing id 4.
            default:
                d0_2 playbackEngine3 = spectrumPlayer.exoPlayer;
                playbackEngine3.X();
                playbackEngine3.T(null);
                Object obj = h1.c_2.b;
                w0_2 emptyList = w0_2.j;
                long j = playbackEngine3.g0.s;
                new h1.c_2(emptyList);
                return Unit.a;
        }
    }
}
