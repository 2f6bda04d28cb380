/*
 * Immutable set of drawing settings: a VisualizerType, a width, a color, a line count and width,
 * two flags and a vertical ratio. The no-argument constructor fills in fixed defaults by
 * delegating to the full constructor. equals and hashCode cover all eight fields in the same
 * order.
 */
package app.playlist2;

import playback.PlaybackUtil;

public final class SoundVisualizer {
    public final VisualizerType type;
    public final int width;
    public final int color;
    public final int lines;
    public final int lineWidth;
    public final boolean power;
    public final boolean beat;
    public final float yRatio;

    /**
     * Defaults are CIRCLE, width 0, a fixed color value, 64 lines, line width 6, power on, beat
     * off and yRatio 0.5.
     */
    public SoundVisualizer() {
        this(VisualizerType.CIRCLE, 0, -16738817, 64, 6, true, false, 0.5F);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SoundVisualizer)) {
            return false;
        } else {
            // type is compared by identity, which is exact because VisualizerType is an enum.
            if (this.type == ((SoundVisualizer)other).type) {
                if (this.width != ((SoundVisualizer)other).width) {
                    return false;
                }

                if (this.color != ((SoundVisualizer)other).color) {
                    return false;
                }

                if (this.lines != ((SoundVisualizer)other).lines) {
                    return false;
                }

                if (this.lineWidth != ((SoundVisualizer)other).lineWidth) {
                    return false;
                }

                if (this.power != ((SoundVisualizer)other).power) {
                    return false;
                }

                if (this.beat != ((SoundVisualizer)other).beat) {
                    return false;
                }

                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // matches Float.hashCode below.
                if (!(Float.compare(this.yRatio, ((SoundVisualizer)other).yRatio) == 0)) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Folds type, width, color, lines, lineWidth, power and beat with 31, then adds
        // Float.hashCode(yRatio); type must be non-null.
        return Float.hashCode(this.yRatio) + PlaybackUtil.hashBoolean(PlaybackUtil.hashBoolean(PlaybackUtil.hashInt(this.lineWidth, PlaybackUtil.hashInt(this.lines, PlaybackUtil.hashInt(this.color, PlaybackUtil.hashInt(this.width, this.type.hashCode() * 31, 31), 31), 31), 31), 31, this.power), 31, this.beat);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SoundVisualizer(type=");
        builder.append(this.type);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", color=");
        PlaybackUtil.appendIntsAndStrings(builder, this.color, ", lines=", this.lines, ", lineWidth=");
        builder.append(this.lineWidth);
        builder.append(", power=");
        builder.append(this.power);
        builder.append(", beat=");
        builder.append(this.beat);
        // yRatio is printed under the shorter label yr, so search logs for yr= rather than
        // yRatio=.
        builder.append(", yr=");
        builder.append(this.yRatio);
        builder.append(")");
        return builder.toString();
    }

    public SoundVisualizer(VisualizerType type, int width, int color, int lines, int lineWidth, boolean power, boolean beat, float yRatio) {
        this.type = type;
        this.width = width;
        this.color = color;
        this.lines = lines;
        this.lineWidth = lineWidth;
        this.power = power;
        this.beat = beat;
        this.yRatio = yRatio;
    }
}
