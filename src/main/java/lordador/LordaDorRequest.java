/*
 * Holds a parsed time request: its group name and the 16-byte nonce that the reply has to echo.
 */
package lordador;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class LordaDorRequest {
    public final String group;
    public final byte[] nonce;

    public LordaDorRequest(String group, byte[] nonce) {
        Intrinsics.checkNotNullParameter(group, "group");
        this.group = group;
        // The nonce array is stored without copying, so later changes by the caller show through;
        // unlike group, it is not null-checked.
        this.nonce = nonce;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LordaDorRequest)) return false;
        LordaDorRequest that = (LordaDorRequest) other;
        if (!Intrinsics.areEqual(this.group, that.group)) return false;
        return Intrinsics.areEqual(this.nonce, that.nonce);
    }

    @Override
    public final int hashCode() {
        // Multiplies the group hash by 31 and adds the content hash of the nonce bytes.
        return Arrays.hashCode(this.nonce) + (this.group.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LordaDorRequest(group=" + this.group + ", nonce=" + Arrays.toString(this.nonce) + ")";
    }
}
