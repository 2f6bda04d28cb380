package app.capture;

import java.util.Map;
import playlist.PlaylistView;
import playlist.RenderLayoutView;

/**
 * R8-merged function. Kind 2 tests a layout's playlist entry before a new layout or a clear: the entry
 * is dropped (its view reset and removed) unless it is a video card holder kept for reuse, which only
 * loses its playlist; with all set every entry is dropped.
 */
public final class DispatchFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final RenderLayoutView layout;
    public final boolean all;

    public DispatchFunction(int kind, RenderLayoutView layout, boolean all) {
        this.kind = kind;
        this.layout = layout;
        this.all = all;
    }

    @Override
    public final Object invoke(Object obj) {
        PlaylistView view = (PlaylistView) ((Map.Entry) obj).getValue();
        if (this.all || view.cardHolder == null) {
            view.reset();
            this.layout.removeView(view);
            return Boolean.TRUE;
        }
        view.playlist = null;
        return Boolean.FALSE;
    }
}
