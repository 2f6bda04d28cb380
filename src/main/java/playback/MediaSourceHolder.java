/*
 * Per-child record in a playlist. It wraps the source in a PlaceholderSource, reports that
 * wrapper's timeline, and keeps the period ids created from it.
 */
package playback;

import java.util.ArrayList;

import media.MediaTimeline;

import source.MediaSourceBase;
import source.PlaceholderSource;

public final class MediaSourceHolder implements TimelineSource {
    /**
     * Added to child window indices to get playlist window indices.
     */
    public int windowOffset;
    public boolean isRemoving;
    public final PlaceholderSource mediaSource;
    /**
     * MediaSourceEventDispatcher consults this list and drops events for periods absent from it.
     */
    public final ArrayList mediaPeriods;
    public final Object uid;

    public MediaSourceHolder(MediaSourceBase source, boolean lazyPreparation) {
        this.mediaSource = new PlaceholderSource(source, lazyPreparation);
        this.mediaPeriods = new ArrayList();
        // A fresh Object gives an identity-unique uid, which is combined with child period uids to
        // form playlist uids.
        this.uid = new Object();
    }

    @Override // playback.TimelineSource
    public final Object getUid() {
        return this.uid;
    }

    @Override // playback.TimelineSource
    public final MediaTimeline getTimeline() {
        return this.mediaSource.timeline;
    }
}
