/*
 * Holds serializable settings for a sound visualizer, built from a presence bitmask in which each
 * clear bit makes the property take a default. Three of those defaults, for lines, lineWidth and
 * power, are read from the chosen type's size, steps and filled, so type has to be settled before
 * them.
 */
package app.stream.model;

import app.core.LazyProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public final class SoundVisualizer {
  public final DrawMode type;
  public final int width;
  public final int color;
  public final int lines;
  public final int lineWidth;
  public final boolean power;
  public final boolean beat;
  public final float yr;
  /**
   * Slot 0 lazily holds the serializer for type; the other seven properties have no entry.
   */
  public final static Lazy[] lazySerializers;

  public final static SoundVisualizerCompanion Companion = new SoundVisualizerCompanion();

  static {
    lazySerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(29)), null, null, null, null, null, null, null};
  }

  // seenMask has one bit per property that was present; absent properties take their defaults.
  public SoundVisualizer(int seenMask, DrawMode type, int width, int color, int lines, int lineWidth, boolean power, boolean beat, float yr) {
    // Bit 0 is type; when it is clear CIRCLE is used, and the later defaults read this.type, not
    // the argument.
    if ((seenMask & 1) == 0) {
      type = DrawMode.CIRCLE;
    }

    this.type = type;
    if ((seenMask & 2) == 0) {
      width = 0;
    }

    this.width = width;
    if ((seenMask & 4) == 0) {
      // An absent color takes this fixed packed int, which the serializer also treats as the value
      // to leave out.
      color = -16738817;
    }

    this.color = color;
    if ((seenMask & 8) == 0) {
      // For example, with only bit 0 set and a type whose size is 5, lines becomes 5 and the lines
      // argument is ignored.
      this.lines = this.type.size;
    } else {
      this.lines = lines;
    }

    if ((seenMask & 16) == 0) {
      this.lineWidth = this.type.steps;
    } else {
      this.lineWidth = lineWidth;
    }

    if ((seenMask & 32) == 0) {
      this.power = this.type.filled;
    } else {
      this.power = power;
    }

    if ((seenMask & 64) == 0) {
      beat = false;
    }

    this.beat = beat;
    float f;
    if ((seenMask & 128) == 0) {
      f = 0.5F;
    } else {
      f = yr;
    }

    this.yr = f;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SoundVisualizer)) return false;

    SoundVisualizer that = (SoundVisualizer) other;
    if (type != that.type) return false;
    if (width != that.width) return false;
    if (color != that.color) return false;
    if (lines != that.lines) return false;
    if (lineWidth != that.lineWidth) return false;
    if (power != that.power) return false;
    if (beat != that.beat) return false;
    // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which matches
    // floatToIntBits in hashCode.
    return Float.compare(yr, that.yr) == 0;
  }

  @Override
  public int hashCode() {
    int result = type.hashCode();
    result = 31 * result + width;
    result = 31 * result + color;
    result = 31 * result + lines;
    result = 31 * result + lineWidth;
    result = 31 * result + Boolean.hashCode(power);
    result = 31 * result + Boolean.hashCode(beat);
    result = 31 * result + Float.floatToIntBits(yr);
    return result;
  }

  @Override
  public String toString() {
    return "SoundVisualizer(type=" + type + ", width=" + width + ", color=" + color + ", lines=" + lines + ", lineWidth=" + lineWidth + ", power=" + power + ", beat=" + beat + ", yr=" + yr + ')';
  }
}
