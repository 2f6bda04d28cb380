package playlist;

import android.animation.ValueAnimator;

import app.render.Player;

// Sets the player's volume to the animated value; kind 0 fades in, 1 fades out.
public final class VolumeFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final Player player;
    public final int kind;

    public VolumeFadeListener(Player player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.player.setVolume(((Float) animator.getAnimatedValue()).floatValue());
    }
}
