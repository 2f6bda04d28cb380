package render;

/** Content as the players render it. */
public interface Content {
    int getId();

    String getName();

    float getVolume();

    boolean canPrepare();
}
