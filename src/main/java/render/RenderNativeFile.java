/*
 * Immutable timed local audio content: the Content values, the file path, a play duration and the
 * SoundVisualizer it plays with. equals, hashCode and toString cover all seven fields.
 */
package render;

import app.playlist2.SoundVisualizer;
import java.util.Objects;

/** Timed local audio track: the file URI, played with its visualizer. */
public final class RenderNativeFile implements TimedRenderItem {
    public final int renderId;
    public final String name;
    public final boolean prepare;
    public final float volume;
    public final String path;
    public final long duration;
    public final SoundVisualizer visualizer;

    public RenderNativeFile(int renderId, String name, boolean prepare, float volume, String path, long duration, SoundVisualizer visualizer) {
        this.renderId = renderId;
        this.name = name;
        this.prepare = prepare;
        this.volume = volume;
        this.path = path;
        this.duration = duration;
        this.visualizer = visualizer;
    }

    /**
     * The id is stored as renderId, and getId is how the Content interface exposes it.
     */
    @Override public final int getId() { return this.renderId; }
    @Override public final String getName() { return this.name; }
    @Override public final float getVolume() { return this.volume; }
    @Override public final boolean canPrepare() { return this.prepare; }
    @Override public final long getDuration() { return this.duration; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenderNativeFile)) {
            return false;
        }
        RenderNativeFile that = (RenderNativeFile) other;
        // Compares the visualizer with Objects.equals, so two nulls match, and volume with
        // Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
        return this.renderId == that.renderId && Objects.equals(this.name, that.name) && this.prepare == that.prepare && Float.compare(this.volume, that.volume) == 0 && Objects.equals(this.path, that.path) && this.duration == that.duration && Objects.equals(this.visualizer, that.visualizer);
    }

    @Override
    public final int hashCode() {
        // Objects.hash over all seven fields, a null path or visualizer counting as 0.
        return Objects.hash(this.renderId, this.name, this.prepare, this.volume, this.path, this.duration, this.visualizer);
    }

    @Override
    public final String toString() {
        // Prints renderId under the label id, the same name getId uses and the label RenderImage
        // prints.
        return "RenderNativeFile(id=" + this.renderId + ", name=" + this.name + ", prepare=" + this.prepare + ", volume=" + this.volume + ", path=" + this.path + ", duration=" + this.duration + ", visualizer=" + this.visualizer + ")";
    }
}
