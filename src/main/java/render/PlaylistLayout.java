/*
 * Immutable description of one playlist region: position, size, audio flags, fade and buffer
 * durations and three fit flags. equals and hashCode compare all thirteen fields, so two layouts
 * are equal only when every value matches.
 */
package render;

import util.Equality;

/** One playlist region as the renderer lays it out; width and height -1 match the parent. */
public final class PlaylistLayout {
    public final int id;
    /**
     * A width or height of -1 means match the parent rather than a pixel size.
     */
    public final int width;
    public final int height;
    public final int top;
    public final int left;
    public final boolean muted;
    public final boolean video;
    public final long fadeInDuration;
    public final long volumeFadeDuration;
    public final long bufferMs;
    public final boolean fixed;
    public final boolean fitToFrame;
    public final boolean fitToView;

    public PlaylistLayout(int id, int width, int height, int top, int left, boolean muted, boolean video, long fadeInDuration, long volumeFadeDuration, long bufferMs, boolean fixed, boolean fitToFrame, boolean fitToView) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.top = top;
        this.left = left;
        this.muted = muted;
        this.video = video;
        this.fadeInDuration = fadeInDuration;
        this.volumeFadeDuration = volumeFadeDuration;
        this.bufferMs = bufferMs;
        this.fixed = fixed;
        this.fitToFrame = fitToFrame;
        this.fitToView = fitToView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistLayout)) {
            return false;
        }
        PlaylistLayout that = (PlaylistLayout) other;
        // Compares every field with ==; all are primitives, so there is no null or float-precision
        // case to handle.
        return this.id == that.id && this.width == that.width && this.height == that.height && this.top == that.top && this.left == that.left && this.muted == that.muted && this.video == that.video && this.fadeInDuration == that.fadeInDuration && this.volumeFadeDuration == that.volumeFadeDuration && this.bufferMs == that.bufferMs && this.fixed == that.fixed && this.fitToFrame == that.fitToFrame && this.fitToView == that.fitToView;
    }

    @Override
    public final int hashCode() {
        // Starting from 0 makes the first step yield id itself; each later field multiplies the
        // running value by 31, overflowing int silently, which only wraps the hash.
        int hash = 0;
        hash = hash * 31 + Integer.hashCode(this.id);
        hash = hash * 31 + Integer.hashCode(this.width);
        hash = hash * 31 + Integer.hashCode(this.height);
        hash = hash * 31 + Integer.hashCode(this.top);
        hash = hash * 31 + Integer.hashCode(this.left);
        // Boolean.hashCode is 1231 for true and 1237 for false, so flipping muted alone shifts the
        // running hash by 6 at this step, before later multiplications.
        hash = hash * 31 + Boolean.hashCode(this.muted);
        hash = hash * 31 + Boolean.hashCode(this.video);
        // Long.hashCode xors the high and low 32 bits, so a duration such as 500 contributes 500.
        hash = hash * 31 + Long.hashCode(this.fadeInDuration);
        hash = hash * 31 + Long.hashCode(this.volumeFadeDuration);
        hash = hash * 31 + Long.hashCode(this.bufferMs);
        hash = hash * 31 + Boolean.hashCode(this.fixed);
        hash = hash * 31 + Boolean.hashCode(this.fitToFrame);
        hash = hash * 31 + Boolean.hashCode(this.fitToView);
        return hash;
    }

    @Override
    public final String toString() {
        return "PlaylistLayout(id=" + this.id + ", width=" + this.width + ", height=" + this.height + ", top=" + this.top + ", left=" + this.left + ", muted=" + this.muted + ", video=" + this.video + ", fadeInDuration=" + this.fadeInDuration + ", volumeFadeDuration=" + this.volumeFadeDuration + ", bufferMs=" + this.bufferMs + ", fixed=" + this.fixed + ", fitToFrame=" + this.fitToFrame + ", fitToView=" + this.fitToView + ")";
    }
}
