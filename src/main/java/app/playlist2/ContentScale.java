package app.playlist2;

/** How image and video content fills its region: crop to fill, or fit inside. */
public enum ContentScale {
    CROP,
    FIT
}
