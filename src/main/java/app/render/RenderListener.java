package app.render;

/**
 * Told by a player when its content starts and ends, by content id.
 */
public interface RenderListener {
    void startPlayback(int id);

    void endPlayback(int id);
}
