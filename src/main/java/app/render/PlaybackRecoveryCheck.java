/*
 * Confirms that a retried video playback has really recovered by polling the player every 500 ms
 * until its position shows sustained progress. Each run first checks that it is still the owner's
 * pending replay and that player, generation timestamp and token still match. A mismatch, or a
 * player no longer in the required state, cancels the scheduled replay. The StartCheckpoint
 * carries the progress window across runs: replay is the window start time, finish the position at
 * that start, init the last sample time, and lastPositionMs the last position.
 */
package app.render;

import android.os.SystemClock;

import playback.d0_2;
import app.telemetry2.LogUtil;
import app.telemetry2.PlaybackTelemetryEvent;
import app.diagnostics.PlaybackTelemetry;
import render.Content;

public final class PlaybackRecoveryCheck implements Runnable {
   public final ExoVideoView owner;
   public final m1.n_2 player;
   public final long timestampTicks;
   public final long lastDownloadId;
   public final StartCheckpoint next;

   public PlaybackRecoveryCheck(ExoVideoView owner, d0_2 player, long timestampTicks, long lastDownloadId, StartCheckpoint next) {
      this.owner = owner;
      this.player = player;
      this.timestampTicks = timestampTicks;
      this.lastDownloadId = lastDownloadId;
      this.next = next;
   }

   @Override
   public final void run() {
      ExoVideoView owner = this.owner;
      // A superseded check stops without touching the owner, since a newer one now holds the
      // replay slot.
      if (owner.pendingReplay != this) {
         return;
      }

      if (owner.player == this.player && owner.timestampTicks == this.timestampTicks && owner.currentToken == this.lastDownloadId && this.owner.currentPlaybackToken() == this.lastDownloadId) {
         ExoVideoView current = this.owner;
         if (current.retrying && !current.restartPending && current.state != PlayerState.NONE && ((b9.a_2)this.player).j() && ((d0_2)this.player).D() == 3) {
            StartCheckpoint checkpoint = this.next;
            long positionMs = ((d0_2)this.player).w();
            long now = SystemClock.elapsedRealtime();
            // Negative values clear the window (replay -1), and the next valid sample opens a new
            // one.
            if (positionMs >= 0L && now >= 0L) {
               if (checkpoint.replay >= 0L) {
                  long lastSample = checkpoint.init;
                  // Restart the progress window after a gap or when the position did not advance
                  if (now <= lastSample || now - lastSample > 1500L || positionMs <= checkpoint.lastPositionMs) {
                     checkpoint.replay = now;
                     checkpoint.finish = positionMs;
                  }
               } else {
                  checkpoint.replay = now;
                  checkpoint.finish = positionMs;
               }

               checkpoint.init = now;
               checkpoint.lastPositionMs = positionMs;
               // Recovery counts once position has advanced 1s over at least 2s
               if (now - checkpoint.replay >= 2000L && positionMs - checkpoint.finish >= 1000L) {
                  ExoVideoView recovered = this.owner;
                  // Read before the reset below, so the log reports the attempts actually made.
                  int attempts = recovered.gridState;
                  recovered.cancelScheduledReplay();
                  ExoVideoView reset = this.owner;
                  reset.retrying = false;
                  reset.gridState = 0;
                  Content content = reset.adContentRef;
                  PlaybackTelemetryEvent event = new PlaybackTelemetryEvent("recovery", content != null ? content.getId() : 0, this.lastDownloadId, "video", (String)null, 0L, 0L, (String)null, (String)null, (String)null, (String)null, 0, 0, 0.0F, 32752);
                  // Telemetry errors are swallowed so the log line below is still written.
                  try {
                     PlaybackTelemetry sink = LogUtil.logSink;
                     if (sink != null) {
                        sink.recordEvent(event);
                     }
                  } catch (Throwable ignored) {
                  }

                  LogUtil.infoWithTag("ExoVideoView", "Playback recovery confirmed by sustained position progress; attempts=" + attempts + "; " + this.owner.describePlaybackState());
                  return;
               }
            } else {
               checkpoint.replay = -1L;
            }

            // Reposting the same instance keeps pendingReplay equal to this, so the next run
            // passes the first guard.
            this.owner.postDelayed(this, 500L);
            return;
         }
      }

      this.owner.cancelScheduledReplay();
   }
}
