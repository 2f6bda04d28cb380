/*
 * Value holding a single non-null reason string; equality, hash and text form all depend on it
 * alone.
 */
package watchdog;

import kotlin.jvm.internal.Intrinsics;

public final class Unavailable {

    public final String reason;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Unavailable)) {
            return false;
        }
        Unavailable that = (Unavailable) other;
        if (!Intrinsics.areEqual(this.reason, that.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.d_2.j("Unavailable(reason=", this.reason, ")");
    }

    public Unavailable(String reason) {
        // A null reason throws NullPointerException here, so hashCode can call reason.hashCode()
        // without checking for null.
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }

}
