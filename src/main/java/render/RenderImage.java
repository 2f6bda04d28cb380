/*
 * Immutable timed image content: the four Content values, the image url, a display duration
 * returned by getDuration, and a ContentScale. equals, hashCode and toString cover all seven
 * fields.
 */
package render;

import app.playlist2.ContentScale;
import java.util.Objects;

/** Timed image item: a local file URI shown with its scale. */
public final class RenderImage implements TimedRenderItem {
    public final int id;
    public final String name;
    public final boolean prepare;
    public final float volume;
    public final String url;
    public final long duration;
    public final ContentScale scale;

    public RenderImage(int id, String name, boolean prepare, float volume, String url, long duration, ContentScale scale) {
        this.id = id;
        this.name = name;
        this.prepare = prepare;
        this.volume = volume;
        this.url = url;
        this.duration = duration;
        this.scale = scale;
    }

    @Override public final int getId() { return this.id; }
    @Override public final String getName() { return this.name; }
    @Override public final float getVolume() { return this.volume; }
    @Override public final boolean canPrepare() { return this.prepare; }
    /**
     * Returns the duration field as is; the type neither checks nor converts it, so zero or
     * negative values reach the caller unchanged.
     */
    @Override public final long getDuration() { return this.duration; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenderImage)) {
            return false;
        }
        RenderImage that = (RenderImage) other;
        // Float.compare makes NaN volumes equal and 0.0f differ from -0.0f, matching how
        // Objects.hash hashes the boxed float; scale is matched by reference with ==.
        return this.id == that.id && Objects.equals(this.name, that.name) && this.prepare == that.prepare && Float.compare(this.volume, that.volume) == 0 && Objects.equals(this.url, that.url) && this.duration == that.duration && this.scale == that.scale;
    }

    @Override
    public final int hashCode() {
        // Objects.hash over all seven fields in declaration order; the long and float are boxed
        // and hashed by their own hashCode.
        return Objects.hash(this.id, this.name, this.prepare, this.volume, this.url, this.duration, this.scale);
    }

    @Override
    public final String toString() {
        return "RenderImage(id=" + this.id + ", name=" + this.name + ", prepare=" + this.prepare + ", volume=" + this.volume + ", url=" + this.url + ", duration=" + this.duration + ", scale=" + this.scale + ")";
    }
}
