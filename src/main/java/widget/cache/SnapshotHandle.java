/*
 * Closeable handle on one opened snapshot generation. Its first close, taken under the shared
 * WidgetSnapshots.lock monitor, decrements that generation's count in WidgetSnapshots.openCounts,
 * and pruneObsolete stops protecting the generation once no count remains.
 */
package widget.cache;

import java.io.Closeable;
import java.io.File;
import java.util.LinkedHashMap;

import snapshot.SnapshotInfo;

public final class SnapshotHandle implements Closeable {
   public final SnapshotInfo file;
   /**
    * Makes close idempotent, so a second call leaves the counts unchanged.
    */
   public boolean closed;

   public SnapshotHandle(SnapshotInfo file) {
      this.file = file;
   }

   @Override
   public final void close() {
      try {
         synchronized (WidgetSnapshots.lock) {
            if (!this.closed) {
               this.closed = true;
               // Keyed by canonical directory path, the same form pruneObsolete checks. A missing
               // count is treated as 1, so the count drops to 0 and the key is removed.
               String path = ((File)this.file.directory).getCanonicalPath();
               LinkedHashMap openCounts = WidgetSnapshots.openCounts;
               Integer count = (Integer)openCounts.get(path);
               int remaining = (count != null ? count : 1) - 1;
               // The last handle on a generation releases its entry.
               if (remaining == 0) {
                  openCounts.remove(path);
               } else {
                  openCounts.put(path, remaining);
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
