/*
 * Immutable record of restart and reboot bookkeeping: a counter, two boot numbers, elapsed and
 * wall times, and two flags. It offers value equality, a masked copy helper, and a constructor
 * that fills absent fields with defaults, which AutomaticRebootStateSerializer uses when decoding.
 * The defaults are 0 for counts and times, -1 for both boot fields and false for the flags. They
 * appear in the no-argument constructor, the masked constructor and the serializer's encode
 * checks, so any default must be changed in all three places.
 */
package watchdog;

@eh.g_2
public final class AutomaticRebootState {
    /**
     * The companion hands out the shared serializer instance.
     */
    public static final AutomaticRebootStateCompanion Companion = new AutomaticRebootStateCompanion();
    public final int appRestarts;
    /**
     * For this field and for restartBoot, the unset value is -1, not 0.
     */
    public final int rebootBoot;
    public final long rebootElapsed;
    public final boolean rebootLatched;
    public final long rebootWall;
    public final int restartBoot;
    public final long restartElapsed;
    public final boolean outcomePending;

    /** Copies the state; a set bit in {@code mask} keeps the state's own value for that field. */
    public static AutomaticRebootState copy$default(AutomaticRebootState automaticRebootState, int appRestarts, int restartBoot, long restartElapsed, boolean rebootLatched, int rebootBoot, long rebootElapsed, long rebootWall, boolean outcomePending, int mask) {
        // Bits follow the constructor's parameter order, not the field declaration order: 1
        // appRestarts, 2 restartBoot, 4 restartElapsed, 8 rebootLatched, 16 rebootBoot, 32
        // rebootElapsed, 64 rebootWall, 128 outcomePending. For example, mask 254 keeps every
        // field except appRestarts, so only that argument is used, while mask 0 uses every
        // argument.
        if ((mask & 1) != 0) {
            appRestarts = automaticRebootState.appRestarts;
        }
        if ((mask & 2) != 0) {
            restartBoot = automaticRebootState.restartBoot;
        }
        if ((mask & 4) != 0) {
            restartElapsed = automaticRebootState.restartElapsed;
        }
        if ((mask & 8) != 0) {
            rebootLatched = automaticRebootState.rebootLatched;
        }
        if ((mask & 16) != 0) {
            rebootBoot = automaticRebootState.rebootBoot;
        }
        if ((mask & 32) != 0) {
            rebootElapsed = automaticRebootState.rebootElapsed;
        }
        if ((mask & 64) != 0) {
            rebootWall = automaticRebootState.rebootWall;
        }
        if ((mask & 128) != 0) {
            outcomePending = automaticRebootState.outcomePending;
        }
        return new AutomaticRebootState(appRestarts, restartBoot, restartElapsed, rebootLatched, rebootBoot, rebootElapsed, rebootWall, outcomePending);
    }

    @Override
    public final String toString() {
        return "AutomaticRebootState(appRestarts=" + this.appRestarts + ", restartBoot=" + this.restartBoot + ", restartElapsed=" + this.restartElapsed + ", rebootLatched=" + this.rebootLatched + ", rebootBoot=" + this.rebootBoot + ", rebootElapsed=" + this.rebootElapsed + ", rebootWall=" + this.rebootWall + ", outcomePending=" + this.outcomePending + ")";
    }

    @Override
    public final int hashCode() {
        // Fields are folded in constructor order with multiplier 31, the same order equals
        // compares them; int overflow simply wraps.
        int iHashCode = ((((((((((((Integer.hashCode(this.appRestarts) * 31) + Integer.hashCode(this.restartBoot)) * 31) + Long.hashCode(this.restartElapsed)) * 31) + Boolean.hashCode(this.rebootLatched)) * 31) + Integer.hashCode(this.rebootBoot)) * 31) + Long.hashCode(this.rebootElapsed)) * 31) + Long.hashCode(this.rebootWall)) * 31;
        return iHashCode + Boolean.hashCode(this.outcomePending);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutomaticRebootState)) {
            return false;
        }
        AutomaticRebootState automaticRebootState = (AutomaticRebootState) other;
        // Fields are checked in constructor order, and the first mismatch returns false.
        if (this.appRestarts != automaticRebootState.appRestarts) {
            return false;
        }
        if (this.restartBoot != automaticRebootState.restartBoot) {
            return false;
        }
        if (this.restartElapsed != automaticRebootState.restartElapsed) {
            return false;
        }
        if (this.rebootLatched != automaticRebootState.rebootLatched) {
            return false;
        }
        if (this.rebootBoot != automaticRebootState.rebootBoot) {
            return false;
        }
        if (this.rebootElapsed != automaticRebootState.rebootElapsed) {
            return false;
        }
        if (this.rebootWall != automaticRebootState.rebootWall) {
            return false;
        }
        return this.outcomePending == automaticRebootState.outcomePending;
    }

    /**
     * Takes every field in the same order that the copy mask bits and the serializer's element
     * indices use.
     */
    public AutomaticRebootState(int appRestarts, int restartBoot, long restartElapsed, boolean rebootLatched, int rebootBoot, long rebootElapsed, long rebootWall, boolean outcomePending) {
        this.appRestarts = appRestarts;
        this.restartBoot = restartBoot;
        this.restartElapsed = restartElapsed;
        this.rebootLatched = rebootLatched;
        this.rebootBoot = rebootBoot;
        this.rebootElapsed = rebootElapsed;
        this.rebootWall = rebootWall;
        this.outcomePending = outcomePending;
    }

    /** Deserialization constructor; a field whose bit is clear in {@code seen} takes its default. */
    public AutomaticRebootState(int seen, int appRestarts, int restartBoot, long restartElapsed, boolean rebootLatched, int rebootBoot, long rebootElapsed, long rebootWall, boolean outcomePending) {
        // Bit 1<<i corresponds to serializer index i. For example, seen=3 takes appRestarts and
        // restartBoot from the arguments, gives restartElapsed 0 and rebootBoot -1, and gives
        // every other field its default.
        this.appRestarts = (seen & 1) == 0 ? 0 : appRestarts;
        this.restartBoot = (seen & 2) == 0 ? -1 : restartBoot;
        this.restartElapsed = (seen & 4) == 0 ? 0L : restartElapsed;
        this.rebootLatched = (seen & 8) == 0 ? false : rebootLatched;
        this.rebootBoot = (seen & 16) == 0 ? -1 : rebootBoot;
        this.rebootElapsed = (seen & 32) == 0 ? 0L : rebootElapsed;
        this.rebootWall = (seen & 64) == 0 ? 0L : rebootWall;
        this.outcomePending = (seen & 128) == 0 ? false : outcomePending;
    }

    /**
     * Uses the same values that the masked constructor uses when seen is 0, so a new state equals
     * one decoded from a stream with no elements.
     */
    public AutomaticRebootState() {
        this(0, -1, 0L, false, -1, 0L, 0L, false);
    }
}
