/*
 * Coroutine body with two behaviours picked by kind, both acting on a RenderWebpageView and its
 * RenderWebpage content without suspending. Kind 0 builds a PlaylistView overlay, adds it to the
 * page view and returns it. Kind 1 reloads the page when the view still shows the same content,
 * then closes the snapshot handle it held. create copies webpage, content and kind into a fresh
 * instance, and invoke runs that copy at once.
 */
package app.render;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import widget.cache.SnapshotHandle;
import kotlin.jvm.functions.Function2;
import playlist.PlaylistView;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import app.telemetry2.LogUtil;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import render.PlaylistLayout;
import render.RenderVideo;
import render.RenderWebpage;

public final class SnapshotRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int kind;
   public final RenderWebpageView webpage;
   public final RenderWebpage content;

   public SnapshotRefreshJob(RenderWebpageView webpage, RenderWebpage content, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.webpage = webpage;
      this.content = content;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch(this.kind) {
      case 0:
         return new SnapshotRefreshJob(this.webpage, this.content, completion, 0);
      default:
         return new SnapshotRefreshJob(this.webpage, this.content, completion, 1);
      }
   }

   @Override
   public final Object invoke(Object scopeArg, Object completionArg) {
      CoroutineScope scope = (CoroutineScope)scopeArg;
      Continuation completion = (Continuation)completionArg;
      // Kind 0 returns the invokeSuspend result, the new PlaylistView; kind 1 runs for its effect
      // and returns Unit.
      switch(this.kind) {
      case 0:
         return ((SnapshotRefreshJob)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
      default:
         SnapshotRefreshJob job = (SnapshotRefreshJob)this.create(scope, completion);
         Unit unit = Unit.INSTANCE;
         job.invokeSuspend(unit);
         return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      RenderWebpage content = this.content;
      RenderWebpageView webpage = this.webpage;
      switch(this.kind) {
      case 0:
         {
            pf.a_2.e(result);
            ArrayList items = content.backupContent;
            Iterator iterator = items.iterator();
            Object match;
            // Linear scan that stops at the first RenderVideo in backupContent; an empty list, or
            // one without videos, leaves match null.
            do {
               if (!iterator.hasNext()) {
                  match = null;
                  break;
               }

               match = iterator.next();
            } while(!(match instanceof RenderVideo));

            boolean hasVideo = match != null;
            Context context = webpage.getContext();
            fg.k_2.e(context, "getContext(...)");
            PlaylistView playlistView = new PlaylistView(context);
            webpage.overlayView = playlistView;
            webpage.addView(playlistView, webpage.matchParentParams);
            // For example, backupContent holding an image and then a video gives hasVideo true.
            boolean playlistMode = webpage.playlistMode;
            // Only playlistMode and hasVideo come from the page.
            PlaylistLayout layout = new PlaylistLayout(0, 0, 0, 0, 0, playlistMode, hasVideo, 0L, 0L, 0L, false, false, false);
            playlistView.playlist = layout;
            return playlistView;
         }
      default:
         pf.a_2.e(result);
         // Reload only if the view still shows the same content
         if (webpage.currentContent == content) {
            // Read before loadContent, so the handle held before the reload is the one closed
            // after it.
            SnapshotHandle handle = webpage.cacheEntry;
            webpage.webView.stopLoading();
            webpage.loadContent(webpage.webView, content);
            if (handle != null) {
               handle.close();
            }

            LogUtil.infoWithTag("RenderWebpageView", "Complete weather snapshot refreshed");
         }

         return Unit.INSTANCE;
      }
   }
}
