package playlist;

import android.view.View;

import java.util.ArrayList;

import app.render.Player;

/**
 * The player views of one content type in a playlist zone. attach adds capacity views, hidden;
 * release stops each, drops its listener and hides it.
 */
public final class ContentRendererHolder {
    public final PlaylistView owner;
    public final int capacity;
    public final ViewFactory factory;
    public final ArrayList views = new ArrayList();
    public Player lastView;

    public ContentRendererHolder(PlaylistView owner, int capacity, ViewFactory factory) {
        this.owner = owner;
        this.capacity = capacity;
        this.factory = factory;
    }

    public final void attach() {
        for (int i = 0; i < this.capacity; i++) {
            Player view = (Player) this.factory.invoke();
            view.setVisible(false);
            this.owner.addView((View) view);
            this.views.add(view);
        }
    }

    public final void release() {
        for (Object item : this.views) {
            Player view = (Player) item;
            view.stop();
            view.setListener(null);
            view.setVisible(false);
        }
        this.lastView = null;
    }
}
