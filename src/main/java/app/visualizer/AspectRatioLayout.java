/*
 * A FrameLayout that reshapes its measured size toward a target width/height ratio. onMeasure
 * measures normally first. If aspectRatio is positive and differs from the measured ratio by more
 * than 1%, it changes one dimension according to resizeMode and measures again with exact specs.
 * The setters request a new layout only when the value actually changes. The posted flag in
 * layoutPoster keeps at most one post pending until it runs.
 */
package app.visualizer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AspectRatioLayout extends FrameLayout {

   public float aspectRatio;
   public int resizeMode = 0;
   public final LayoutPoster layoutPoster = new LayoutPoster(this);

   public AspectRatioLayout(Context context) {
      super(context, null);
   }

   public int getResizeMode() {
      return resizeMode;
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if (aspectRatio <= 0) {
         // aspect ratio not set
         return;
      }

      int width = getMeasuredWidth();
      int height = getMeasuredHeight();
      float viewAspectRatio = (float) width / height;
      // Example: a ratio of 2.0 on a 400x300 view gives a view ratio of 1.333 and a deformation of
      // 0.5, so mode 0 keeps the width of 400 and sets the height to 200.
      float aspectDeformation = aspectRatio / viewAspectRatio - 1;
      if (Math.abs(aspectDeformation) <= 0.01F) {
         // We're within the allowed tolerance.
         if (!layoutPoster.posted) {
            layoutPoster.posted = true;
            post(layoutPoster);
         }
         return;
      }

      switch (resizeMode) {
         case 3:
            // keep the measured size
            break;
         case 4:
            // fill the view, cropping the content
            if (aspectDeformation > 0) {
               width = (int) (height * aspectRatio);
            } else {
               height = (int) (width / aspectRatio);
            }
            break;
         case 1:
            // keep the width
            height = (int) (width / aspectRatio);
            break;
         case 2:
            // keep the height
            width = (int) (height * aspectRatio);
            break;
         case 0:
            // fit inside the view
            if (aspectDeformation > 0) {
               height = (int) (width / aspectRatio);
            } else {
               width = (int) (height * aspectRatio);
            }
            break;
         default:
            break;
      }

      if (!layoutPoster.posted) {
         layoutPoster.posted = true;
         post(layoutPoster);
      }

      // Remeasuring with EXACTLY specs forces the children to the adjusted size; mode 3 and
      // unknown modes remeasure at the unchanged measured size.
      super.onMeasure(
         MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
         MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
   }

   public void setAspectRatio(float widthHeightRatio) {
      if (this.aspectRatio != widthHeightRatio) {
         this.aspectRatio = widthHeightRatio;
         requestLayout();
      }
   }

   public void setResizeMode(int resizeMode) {
      if (this.resizeMode != resizeMode) {
         this.resizeMode = resizeMode;
         requestLayout();
      }
   }

   public void setAspectRatioListener(AspectRatioListener listener) {
   }
}
