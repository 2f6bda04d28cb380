/*
 * Pairs a uid with a timeline. The timeline is read from the source's field once, at construction,
 * so a later reassignment of that field is not seen here unless timeline is reassigned too.
 */
package playback;

import media.MediaTimeline;

import source.PlaceholderSource;

public final class MediaPeriodInfo implements TimelineSource {
    public final Object uid;
    public MediaTimeline timeline;

    public MediaPeriodInfo(Object uid, PlaceholderSource source) {
        this.uid = uid;
        this.timeline = source.timeline;
    }

    @Override // playback.TimelineSource
    public final Object getUid() {
        return this.uid;
    }

    @Override // playback.TimelineSource
    public final MediaTimeline getTimeline() {
        return this.timeline;
    }
}
