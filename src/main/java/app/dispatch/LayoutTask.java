package app.dispatch;

import playlist.RenderFragment;
import playlist.RenderLayoutView;
import render.RenderLayout;

/** Main-thread task. Kind 18: shows a new layout in the fragment's layout view, if it has one. */
public final class LayoutTask implements Runnable {
    public final int kind;
    public final RenderLayout layout;
    public final RenderFragment fragment;

    public LayoutTask(int kind, RenderLayout layout, RenderFragment fragment) {
        this.kind = kind;
        this.layout = layout;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RenderLayoutView view = this.fragment.getLayoutView();
        if (view != null) {
            view.setup(this.layout);
        }
    }
}
