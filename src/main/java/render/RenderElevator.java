/*
 * Immutable elevator-page content: its id, name, preparation flag and volume answer the Content
 * interface, and url is the page address. equals, hashCode and toString cover all five fields.
 */
package render;

import java.util.Objects;

/** Elevator page: the page URL, fed with the floor and direction while it shows. */
public final class RenderElevator implements Content {
    public final int id;
    public final String name;
    public final boolean prepare;
    public final float volume;
    public final String url;

    public RenderElevator(int id, String name, boolean prepare, float volume, String url) {
        this.id = id;
        this.name = name;
        this.prepare = prepare;
        this.volume = volume;
        this.url = url;
    }

    @Override public final int getId() { return this.id; }
    @Override public final String getName() { return this.name; }
    @Override public final float getVolume() { return this.volume; }
    @Override public final boolean canPrepare() { return this.prepare; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenderElevator)) {
            return false;
        }
        RenderElevator that = (RenderElevator) other;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==,
        // keeping equals consistent with hashCode.
        return this.id == that.id && Objects.equals(this.name, that.name) && this.prepare == that.prepare && Float.compare(this.volume, that.volume) == 0 && Objects.equals(this.url, that.url);
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the five values into an array, and a null name or url counts as 0.
        return Objects.hash(this.id, this.name, this.prepare, this.volume, this.url);
    }

    @Override
    public final String toString() {
        return "RenderElevator(id=" + this.id + ", name=" + this.name + ", prepare=" + this.prepare + ", volume=" + this.volume + ", url=" + this.url + ")";
    }
}
