/*
 * Runs one fade request against the playlist view found by id in the fragment's RenderLayoutView,
 * on the main thread where RenderFragment's handler posts it. The audio fade drives a
 * ValueAnimator from 1 to 0 and keeps it on the playlist view so a later fade can cancel it; the
 * view fade animates alpha to 0. A zero duration applies the end value at once, and a missing
 * layout view or playlist makes the task do nothing.
 */
package playlist;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.render.Player;

import om.FadeInterpolator;

import render.PlaylistLayout;

// kind 0 fades out the audio, kind 1 fades out the view of a playlist
public final class FadeTask implements Runnable {
    /**
     * 0 fades audio, 1 fades the view; any other value does nothing.
     */
    public final int kind;
    /**
     * Must be a RenderFragment for kinds 0 and 1, because it is cast on use; any other object
     * throws ClassCastException.
     */
    public final Object owner;
    public final int index;
    public final long duration;

    public FadeTask(Object owner, int index, long duration, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.duration = duration;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // frameTimestamp holds the duration and frameDuration the playlist id.
        long frameTimestamp = this.duration;
        int frameDuration = this.index;
        Object frame = this.owner;
        switch (kind) {
            case 0: {
                RenderLayoutView layoutView = ((RenderFragment) frame).getLayoutView();
                if (layoutView != null) {
                    PlaylistView playlist = (PlaylistView) layoutView.playlists.get(frameDuration);
                    if (playlist != null) {
                        ValueAnimator valueAnimator = playlist.fadeAnimator;
                        if (valueAnimator != null) {
                            // Any earlier fade on this playlist is stopped before a new one
                            // starts.
                            valueAnimator.cancel();
                        }
                        PlaylistLayout playlistLayout = playlist.playlist;
                        // A fixed playlist keeps its volume: the old fade has already been
                        // cancelled above, but no new one starts.
                        if (playlistLayout != null && playlistLayout.fixed) {
                            return;
                        }
                        Player player = playlist.playingView;
                        if (player != null) {
                            if (frameTimestamp == 0) {
                                player.setVolume(0.0f);
                            } else {
                                player.setVolume(1.0f);
                                // The animated value falls linearly from 1 to 0; for example, over
                                // 2000 ms it reaches 0.5 at 1000 ms.
                                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
                                animator.setDuration(frameTimestamp);
                                animator.setInterpolator(new LinearInterpolator());
                                animator.addUpdateListener(new VolumeFadeListener(player, 1));
                                animator.start();

                                playlist.fadeAnimator = animator;
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                RenderLayoutView layoutView2 = ((RenderFragment) frame).getLayoutView();
                if (layoutView2 != null) {
                    View view = (PlaylistView) layoutView2.playlists.get(frameDuration);
                    if (view != null) {
                        // Zero means no animation, so alpha is set to 0 immediately.
                        if (frameTimestamp == 0) {
                            view.setAlpha(0.0f);
                        } else {
                            view.animate().alpha(0.0f).setDuration(frameTimestamp).setInterpolator(new FadeInterpolator(1)).start();
                        }
                    }
                }
                return;
            }
        }
    }
}
