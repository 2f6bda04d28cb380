package render;

/** Content that plays for a fixed duration in ms. */
public interface TimedRenderItem extends Content {
    long getDuration();
}
