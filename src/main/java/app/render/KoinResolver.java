package app.render;

import widget.cache.MediaDownloader;
import eg.Function0;
import fg.Reflection;
import fk.FileCache;
import media.integrity.StorageOps;
import app.time.TimeProvider;

/**
 * Lazy initializer: kind 0 resolves TimeProvider, 1 MediaDownloader, 2 StorageOps, anything else
 * FileCache.
 */
public final class KoinResolver implements Function0 {
   public final int kind;
   public final RenderWebpageView webpage;

   public KoinResolver(RenderWebpageView webpage, int kind) {
      this.kind = kind;
      this.webpage = webpage;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         // Resolved with no qualifier and no parameters.
         return this.webpage.getKoin().c.d.e(null, Reflection.a(TimeProvider.class), null);
      case 1:
         return this.webpage.getKoin().c.d.e(null, Reflection.a(MediaDownloader.class), null);
      case 2:
         return this.webpage.getKoin().c.d.e(null, Reflection.a(StorageOps.class), null);
      default:
         return this.webpage.getKoin().c.d.e(null, Reflection.a(FileCache.class), null);
      }
   }
}
