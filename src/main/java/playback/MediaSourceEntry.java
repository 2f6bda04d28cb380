/*
 * Groups a media source with the callback and event dispatcher registered for it, so the three
 * travel together as one record.
 */
package playback;

import source.MediaSourceBase;

public final class MediaSourceEntry {
    public final MediaSourceBase mediaSource;
    public final SourceCallback mediaSourceList;
    public final MediaSourceEventDispatcher eventDispatcher;

    public MediaSourceEntry(MediaSourceBase mediaSource, SourceCallback callback, MediaSourceEventDispatcher mediaSourceEventDispatcher) {
        this.mediaSource = mediaSource;
        this.mediaSourceList = callback;
        this.eventDispatcher = mediaSourceEventDispatcher;
    }
}
