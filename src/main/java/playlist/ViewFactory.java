/*
 * Builds a content view for a playlist on demand: each invoke call constructs a new view of the
 * type chosen by kind, using the owning PlaylistView's context. Nothing is cached, so a caller
 * that needs a single instance must keep the result.
 */
package playlist;

import android.content.Context;

import app.render.AudioPlayerView;
import app.render.ExoVideoView;
import app.render.NativePlayerView;
import app.render.PlayerState;
import app.render.RenderElevatorView;
import app.render.RenderImageView;
import app.render.RenderWebpageView;
import app.render.WebPlayerView;

import kotlin.jvm.functions.Function0;

// Creates the content view selected by kind for the owning playlist
public final class ViewFactory implements Function0 {
    public final int kind;
    /**
     * Supplies the Context for each created view; it is read on every call rather than stored.
     */
    public final PlaylistView owner;

    /**
     * Kinds 0 to 5 select specific views; every other value, negatives included, takes the default
     * branch.
     */
    public ViewFactory(PlaylistView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Context context = this.owner.getContext();
                fg.k_2.e(context, "getContext(...)");
                return new ExoVideoView(context);
            }
            case 1: {
                Context context2 = this.owner.getContext();
                fg.k_2.e(context2, "getContext(...)");
                return new NativePlayerView(context2);
            }
            case 2: {
                Context context3 = this.owner.getContext();
                fg.k_2.e(context3, "getContext(...)");
                RenderImageView renderImageView = new RenderImageView(context3, null, 0);
                // Only the image view and the web player are given an explicit starting state; the
                // other view types keep whatever their constructors set.
                renderImageView.state = PlayerState.NONE;
                return renderImageView;
            }
            case 3: {
                Context context4 = this.owner.getContext();
                fg.k_2.e(context4, "getContext(...)");
                return new AudioPlayerView(context4);
            }
            case 4: {
                Context context5 = this.owner.getContext();
                fg.k_2.e(context5, "getContext(...)");
                RenderWebpageView renderWebpageView = new RenderWebpageView(context5);
                return renderWebpageView;
            }
            case 5: {
                Context context6 = this.owner.getContext();
                fg.k_2.e(context6, "getContext(...)");
                WebPlayerView webPlayerView = new WebPlayerView(context6, null, 0);
                webPlayerView.state = PlayerState.NONE;
                // No other view built here is given a starting volume.
                webPlayerView.volumePercent = 100;
                return webPlayerView;
            }
            default: {
                Context context7 = this.owner.getContext();
                fg.k_2.e(context7, "getContext(...)");
                return new RenderElevatorView(context7);
            }
        }
    }
}
