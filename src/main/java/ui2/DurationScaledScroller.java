/*
 * Scroller that scales the duration of every startScroll by durationScale.
 */
package ui2;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScaledScroller extends Scroller {
    /**
     * Starts at 0, which gives every scroll a zero duration until a scale is set.
     */
    public float durationScale;

    public DurationScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override // android.widget.Scroller
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated: 333 ms at scale 0.5 gives 166 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * this.durationScale));
    }
}
