/*
 * Runs one of two delayed actions that check a token: kind 0 passes it to an ExoVideoView timeout
 * handler, and any other kind releases a shared registry entry only when the token still matches
 * the owner's current one.
 */
package app.render;

import java.util.concurrent.TimeUnit;

// Delayed action bound to a token; the kind selects the target and what runs.
public final class DelayedTask implements Runnable {

   public final int kind;
   public final Object target;
   public final long token;

   public DelayedTask(Object target, long token, int kind) {
      this.kind = kind;
      this.target = target;
      this.token = token;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         ((ExoVideoView)this.target).onTimeout(this.token);
         return;
      default:
         {
            p9.c_2 owner = (p9.c_2)this.target;
            long token = this.token;
            // The owner's lock stays held while the registry lock is taken, so the token check and
            // the release happen as one step.
            synchronized(owner.j) {
               // Only release if no newer request replaced this one
               if (token == owner.i) {
                  owner.g = null;
                  bb.g_2 registry = bb.g_2.d;
                  synchronized(registry) {
                     bb.e_2 entry = (bb.e_2)registry.a.get(null);
                     // Reference count: from 2 it drops to 1 and the entry stays; from 1 it
                     // reaches 0, and the entry is removed and shut down with zero delays.
                     if (--entry.b == 0) {
                        registry.a.remove(null);
                        entry.a.shutdownGracefully(0L, 0L, TimeUnit.MILLISECONDS);
                     }
                  }
               }
            }
            return;
         }
      }
   }
}
