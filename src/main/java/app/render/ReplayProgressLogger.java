/*
 * Writes one diagnostic log line about replay progress, provided the playback session it was
 * created for is still the owner's current one and still playing.
 */
package app.render;

import playback.d0_2;
import app.telemetry2.LogUtil;
import render.Content;

public final class ReplayProgressLogger implements Runnable {
   public final ExoVideoView owner;
   /**
    * Despite their names, content holds the player, lastDownloadId the generation, isPrecaching
    * the token, and retryCount the frame-callback count taken when this was created.
    */
   public final m1.n_2 content;
   public final long lastDownloadId;
   public final long isPrecaching;
   public final long retryCount;

   public ReplayProgressLogger(ExoVideoView owner, d0_2 player, long lastDownloadId, long isPrecaching, long retryCount) {
      this.owner = owner;
      this.content = player;
      this.lastDownloadId = lastDownloadId;
      this.isPrecaching = isPrecaching;
      this.retryCount = retryCount;
   }

   @Override
   public final void run() {
      ExoVideoView owner = this.owner;
      m1.n_2 player = this.content;
      long generation = this.lastDownloadId;
      long token = this.isPrecaching;
      long frameCallbackBase = this.retryCount;
      // Log only while the same playback session is still playing
      if (owner.player == player && owner.timestampTicks == generation && owner.currentToken == token && owner.state == PlayerState.PLAYING) {
         Content current = owner.adContentRef;
         Integer contentId = current != null ? Integer.valueOf(current.getId()) : null;
         d0_2 exoPlayer = (d0_2)player;
         int playbackState = exoPlayer.D();
         long positionMs = exoPlayer.w();
         boolean playing = exoPlayer.j();
         // Counts callbacks since creation: for example, owner.canvasHeight at 130 against a base
         // of 100 logs 30.
         long frameCallbacks = owner.canvasHeight - frameCallbackBase;
         LogUtil.infoWithTag("ExoVideoView", "Replay progress; content=" + contentId + "; state=" + playbackState + "; positionMs=" + positionMs + "; isPlaying=" + playing + "; frameCallbacks=" + frameCallbacks);
      }
   }
}
