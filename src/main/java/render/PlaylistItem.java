/*
 * Immutable timed playlist entry built from seven values; the constructor also copies them into
 * six alias fields so two sets of readers can use their own names. equals, hashCode and toString
 * cover only the seven primary fields, which is enough because each alias is final and always
 * holds the same value as its source.
 */
package render;

import util.Equality;

/**
 * One timed entry of a playlist as the scheduler plays it: the schedule item, its content, start
 * (ms of the day), duration, name and picture URI. The readers of the playlist overlay and the
 * diagnostics use the second set of names; they stand for the same values.
 */
public final class PlaylistItem {
    public final int playlistId;
    public final app.playlist2.PlaylistItem item;
    public final Content content;
    public final long start;
    public final long duration;
    public final String name;
    public final String pictureUri;
    /**
     * Aliases set once in the constructor: entry is content, startMs and startTime are start,
     * durationMs is duration, title is name, bannerUrl is pictureUri; they never differ from their
     * sources.
     */
    public final Content entry;
    public final long startMs;
    public final long startTime;
    public final long durationMs;
    public final String title;
    public final String bannerUrl;

    public PlaylistItem(int playlistId, app.playlist2.PlaylistItem item, Content content, long start, long duration, String name, String pictureUri) {
        this.playlistId = playlistId;
        this.item = item;
        this.content = content;
        this.start = start;
        this.duration = duration;
        this.name = name;
        this.pictureUri = pictureUri;
        this.entry = content;
        this.startMs = start;
        this.startTime = start;
        this.durationMs = duration;
        this.title = name;
        this.bannerUrl = pictureUri;
    }

    /**
     * Delegates to the content, so a null content throws NullPointerException here, while equals,
     * hashCode and toString accept nulls.
     */
    public final int getId() {
        return this.content.getId();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistItem)) {
            return false;
        }
        PlaylistItem that = (PlaylistItem) other;
        return this.playlistId == that.playlistId && Equality.areEqual(this.item, that.item) && Equality.areEqual(this.content, that.content) && this.start == that.start && this.duration == that.duration && Equality.areEqual(this.name, that.name) && Equality.areEqual(this.pictureUri, that.pictureUri);
    }

    @Override
    public final int hashCode() {
        // Starts from playlistId and folds each later field with multiplier 31, counting a null
        // reference as 0, in the same order equals compares them.
        int hash = Integer.hashCode(this.playlistId);
        hash = hash * 31 + (this.item == null ? 0 : this.item.hashCode());
        hash = hash * 31 + (this.content == null ? 0 : this.content.hashCode());
        hash = hash * 31 + Long.hashCode(this.start);
        hash = hash * 31 + Long.hashCode(this.duration);
        hash = hash * 31 + (this.name == null ? 0 : this.name.hashCode());
        return hash * 31 + (this.pictureUri == null ? 0 : this.pictureUri.hashCode());
    }

    @Override
    public final String toString() {
        return "PlaylistItem(playlistId=" + this.playlistId + ", item=" + this.item + ", content=" + this.content + ", start=" + this.start + ", duration=" + this.duration + ", name=" + this.name + ", pictureUri=" + this.pictureUri + ")";
    }
}
