/*
 * Immutable audio entry of the schema, exposed through ContentItem so ContentMapper can treat it
 * like any other content. ContentMapper turns it into a native-file render item built from its
 * downloaded file, divides its volume by 100 and passes its visualizer through. Equality and
 * hashing cover all eleven fields.
 */
package app.playlist2;

import util.Equality;

/** Audio file entry with an optional visualizer. */
public final class TrackItem implements ContentItem {
    public final int id;
    public final String url;
    public final String name;
    /**
     * ContentMapper puts entries with menu set into the menu list, sorted by menuOrder.
     */
    public final boolean menu;
    public final int menuOrder;
    public final String picture;
    public final boolean prepare;
    /**
     * ContentMapper divides it by 100, so 50 plays at 0.5.
     */
    public final int volume;
    public final long size;
    public final long duration;
    public final SoundVisualizer visualizer;

    public TrackItem(int id, String url, String name, boolean menu, int menuOrder, String picture, boolean prepare, int volume, long size, long duration, SoundVisualizer visualizer) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.menu = menu;
        this.menuOrder = menuOrder;
        this.picture = picture;
        this.prepare = prepare;
        this.volume = volume;
        this.size = size;
        this.duration = duration;
        this.visualizer = visualizer;
    }

    /**
     * The ContentItem getters return the fields unchanged.
     */
    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean getMenu() {
        return this.menu;
    }

    @Override
    public final int getMenuOrder() {
        return this.menuOrder;
    }

    @Override
    public final String getPicture() {
        return this.picture;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackItem)) {
            return false;
        }
        TrackItem that = (TrackItem) other;
        // Reference fields go through Equality.areEqual, matching hashCode, which maps a null url,
        // name, picture or visualizer to 0.
        return this.id == that.id && Equality.areEqual(this.url, that.url) && Equality.areEqual(this.name, that.name) && this.menu == that.menu && this.menuOrder == that.menuOrder && Equality.areEqual(this.picture, that.picture) && this.prepare == that.prepare && this.volume == that.volume && this.size == that.size && this.duration == that.duration && Equality.areEqual(this.visualizer, that.visualizer);
    }

    @Override
    public final int hashCode() {
        // Starts at 0, so after the first step the hash is just the id's, e.g. 7 for id 7; each
        // later field multiplies the running value by 31 before adding its own hash.
        int hash = 0;
        hash = hash * 31 + Integer.hashCode(this.id);
        hash = hash * 31 + (this.url == null ? 0 : this.url.hashCode());
        hash = hash * 31 + (this.name == null ? 0 : this.name.hashCode());
        hash = hash * 31 + Boolean.hashCode(this.menu);
        hash = hash * 31 + Integer.hashCode(this.menuOrder);
        hash = hash * 31 + (this.picture == null ? 0 : this.picture.hashCode());
        hash = hash * 31 + Boolean.hashCode(this.prepare);
        hash = hash * 31 + Integer.hashCode(this.volume);
        hash = hash * 31 + Long.hashCode(this.size);
        hash = hash * 31 + Long.hashCode(this.duration);
        hash = hash * 31 + (this.visualizer == null ? 0 : this.visualizer.hashCode());
        return hash;
    }

    @Override
    public final String toString() {
        return "TrackItem(id=" + this.id + ", url=" + this.url + ", name=" + this.name + ", menu=" + this.menu + ", menuOrder=" + this.menuOrder + ", picture=" + this.picture + ", prepare=" + this.prepare + ", volume=" + this.volume + ", size=" + this.size + ", duration=" + this.duration + ", visualizer=" + this.visualizer + ")";
    }
}
