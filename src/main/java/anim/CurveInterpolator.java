package anim;

import android.animation.TimeInterpolator;

/** Interpolator of the zone fades; the curve kind is kept, the curve itself is linear. */
public final class CurveInterpolator implements TimeInterpolator {
    public final int kind;

    public CurveInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float input) {
        return input;
    }
}
