/*
 * Drawing styles for SoundVisualizer; CIRCLE is the no-argument constructor's default.
 */
package app.playlist2;

public enum VisualizerType {
    CIRCLE,
    LINE,
    LINE_MIRRORED;
}
