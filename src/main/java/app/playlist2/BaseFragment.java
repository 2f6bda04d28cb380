/*
 * Value pair of fade-in and fade-out durations, equal only when both match.
 */
package app.playlist2;

/** Fade of a playlist region: fade-in and fade-out durations in ms. */
public final class BaseFragment {
    public final long durationIn;
    public final long durationOut;

    public BaseFragment(long durationIn, long durationOut) {
        this.durationIn = durationIn;
        this.durationOut = durationOut;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof BaseFragment && this.durationIn == ((BaseFragment) other).durationIn && this.durationOut == ((BaseFragment) other).durationOut;
    }

    @Override
    public final int hashCode() {
        // For in 500 and out 300 this gives 300 + 500*31 = 15800, and it stays consistent with
        // equals.
        return Long.hashCode(this.durationOut) + Long.hashCode(this.durationIn) * 31;
    }

    @Override
    public final String toString() {
        // Logs and debug output show it as Fade(...).
        return "Fade(durationIn=" + this.durationIn + ", durationOut=" + this.durationOut + ")";
    }
}
