/*
 * Passes each int it receives to the PlaybackEngine stored in the holder's tertiary slot as a
 * renderer message. It does nothing once the engine has been released.
 */
package playback;

import java.util.function.IntConsumer;

import app.holder.TaggedHolder;

public final class PlayerIntConsumer implements IntConsumer {
    public final TaggedHolder playerHolder;

    public PlayerIntConsumer(TaggedHolder taggedHolder) {
        this.playerHolder = taggedHolder;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        // The cast throws ClassCastException if the slot holds anything other than a
        // PlaybackEngine.
        PlaybackEngine playbackEngine = (PlaybackEngine) this.playerHolder.tertiary;
        if (playbackEngine.released) {
            return;
        }
        playbackEngine.sendRendererMessage(1, i, 19);
    }
}
