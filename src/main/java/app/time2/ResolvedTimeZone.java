/*
 * Immutable value holding a ZoneId and whether it was reached through an alias, compared, hashed
 * and printed using both fields.
 */
package app.time2;

import fg.k_2;

import java.time.ZoneId;

public final class ResolvedTimeZone {
    public final ZoneId zoneId;
    public final boolean usedAlias;

    public ResolvedTimeZone(ZoneId zoneId, boolean usedAlias) {
        k_2.f(zoneId, "zoneId");
        this.zoneId = zoneId;
        this.usedAlias = usedAlias;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResolvedTimeZone)) {
            return false;
        }
        ResolvedTimeZone other = (ResolvedTimeZone) o;
        if (!k_2.b(zoneId, other.zoneId)) {
            return false;
        }
        return usedAlias == other.usedAlias;
    }

    @Override
    public int hashCode() {
        // Computes 31 * zoneId.hashCode() + hash(usedAlias), over the same two fields equals
        // checks, so equal values share a hash.
        int result = zoneId.hashCode() * 31;
        return Boolean.hashCode(usedAlias) + result;
    }

    @Override
    public String toString() {
        return "ResolvedTimeZone(zoneId=" + zoneId + ", usedAlias=" + usedAlias + ")";
    }
}
