/*
 * Marker subtype of ContentItem that declares no members of its own.
 */
package app.playlist2;

public interface BackupItem extends ContentItem {
}
