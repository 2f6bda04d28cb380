/*
 * Resolves one of four services from the Koin container of a RenderWebpageView, chosen by a fixed
 * kind.
 */
package app.render;

import widget.cache.MediaDownloader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import cachedebug.CacheDebugManager;
import media.integrity.StorageOps;
import app.time.TimeProvider;

/**
 * Lazy initializer: kind 0 resolves TimeProvider, 1 MediaDownloader, 2 StorageOps, anything else
 * CacheDebugManager.
 */
public final class KoinResolver implements Function0 {
   public final int kind;
   public final RenderWebpageView webpage;

   public KoinResolver(RenderWebpageView webpage, int kind) {
      this.kind = kind;
      this.webpage = webpage;
   }

   /**
    * Each call queries the container again with no qualifier and no parameters, so keeping the
    * result is left to whoever invokes this.
    */
   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return this.webpage.getKoin().get(Reflection.getOrCreateKotlinClass(TimeProvider.class), null, null);
      case 1:
         return this.webpage.getKoin().get(Reflection.getOrCreateKotlinClass(MediaDownloader.class), null, null);
      case 2:
         return this.webpage.getKoin().get(Reflection.getOrCreateKotlinClass(StorageOps.class), null, null);
      default:
         return this.webpage.getKoin().get(Reflection.getOrCreateKotlinClass(CacheDebugManager.class), null, null);
      }
   }
}
