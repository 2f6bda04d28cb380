package b;

import app.render.RenderWebpageView;
import playlist.PlaylistView;

/**
 * R8-merged back callback (an OnBackPressedCallback made by addCallback). Kind 1: a back press on a
 * shown web page removes its offline overlay.
 */
public final class u_2 extends androidx.activity.OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public u_2(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        RenderWebpageView view = (RenderWebpageView) this.target;
        PlaylistView overlay = view.overlayView;
        view.overlayView = null;
        if (overlay != null) {
            view.removeView(overlay);
        }
    }
}
