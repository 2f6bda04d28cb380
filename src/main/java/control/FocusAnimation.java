/*
 * Runnable that animates a FocusState's view into or out of its focused look. Mode 0 raises the
 * view to translationZ 100 and scales it to focusedScale. Any other mode returns it to Z 1 and
 * scale 1. Both run for 160 ms with deceleration.
 */
package control;

import android.view.animation.DecelerateInterpolator;

public final class FocusAnimation implements Runnable {
    public final int mode;
    public final FocusState focusState;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // No start() call is needed, because a ViewPropertyAnimator begins on its own on
                // the next frame.
                this.focusState.view.animate()
                        .translationZ(100f)
                        .scaleX(this.focusState.focusedScale)
                        .scaleY(this.focusState.focusedScale)
                        .setDuration(160L)
                        .setInterpolator(new DecelerateInterpolator());
                return;
            }
            default: {
                this.focusState.view.animate()
                        .translationZ(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(160L)
                        .setInterpolator(new DecelerateInterpolator());
                return;
            }
        }
    }

    public FocusAnimation(FocusState focusState, int n) {
        this.mode = n;
        this.focusState = focusState;
    }
}
