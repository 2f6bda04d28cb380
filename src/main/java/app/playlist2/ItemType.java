/*
 * The two kinds, CONTENT and ADS, that tag a PlaylistItem.
 */
package app.playlist2;

public enum ItemType {
    CONTENT,
    ADS;
}
