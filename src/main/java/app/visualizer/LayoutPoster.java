/*
 * A Runnable that AspectRatioLayout posts; running it only clears posted, so the next measure can
 * post it again.
 */
package app.visualizer;

public final class LayoutPoster implements Runnable {
   public final AspectRatioLayout view;
   public boolean posted;

   public LayoutPoster(AspectRatioLayout view) {
      this.view = view;
   }

   @Override
   public final void run() {
      posted = false;
   }
}
