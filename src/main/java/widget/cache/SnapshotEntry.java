/*
 * Value with five final fields describing one cached resource in a widget snapshot: its canonical
 * URL, byte size, hex content digest, MIME type and kept response headers.
 * WidgetSnapshots.readSnapshot builds these from a manifest, and writeSnapshot writes them back
 * into one. Equality compares all five fields.
 */
package widget.cache;

import androidx.datastore.preferences.protobuf.d_2;

import java.util.Map;
import java.util.Objects;

import playback.PlaybackUtil;

public final class SnapshotEntry {
   public final String url;
   public final long size;
   public final String sha256;
   public final String mime;
   /**
    * Maps header name to value. writeSnapshot stores only names found in
    * WidgetSnapshots.headerNames, and readSnapshot fills this map from those names alone.
    */
   public final Map headers;

   public SnapshotEntry(String url, long size, String sha256, String mime, Map headers) {
      this.url = url;
      this.size = size;
      this.sha256 = sha256;
      this.mime = mime;
      this.headers = headers;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SnapshotEntry)) {
         return false;
      } else {
         SnapshotEntry entry = (SnapshotEntry)other;
         if (!Objects.equals(this.url, entry.url)) {
            return false;
         } else if (this.size != entry.size) {
            return false;
         } else if (!Objects.equals(this.sha256, entry.sha256)) {
            return false;
         } else if (!Objects.equals(this.mime, entry.mime)) {
            return false;
         } else {
            return Objects.equals(this.headers, entry.headers);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds url, size, sha256 and mime, each with multiplier 31, through PlaybackUtil.hashLong
      // and d_2.b, then adds the headers hash; it uses the same fields as equals, so equal entries
      // hash alike.
      return this.headers.hashCode()
         + d_2.b(
            d_2.b(PlaybackUtil.hashLong(this.url.hashCode() * 31, 31, this.size), 31, this.sha256),
            31,
            this.mime
         );
   }

   @Override
   public final String toString() {
      return "Entry(url="
         + this.url
         + ", size="
         + this.size
         + ", sha256="
         + this.sha256
         + ", mime="
         + this.mime
         + ", headers="
         + this.headers
         + ")";
   }
}
