/*
 * An immutable snapshot of a download with total and downloaded sizes plus a percentage. Value
 * equality covers all three fields.
 */
package app.download;

import app.telemetry2.ByteSize;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgress {

    /** Total download size. */
    public final ByteSize total;

    /** Bytes downloaded so far. */
    public final ByteSize downloaded;

    /** Download percentage. */
    public final int percent;

    public DownloadProgress(ByteSize total, ByteSize downloaded, int percent) {
        // Only total is null-checked, yet hashCode also dereferences downloaded, so callers pass a
        // non-null value. percent is stored without a range check.
        Intrinsics.checkNotNullParameter(total, "total");
        this.total = total;
        this.downloaded = downloaded;
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress downloadProgress = (DownloadProgress) obj;
        if (!Intrinsics.areEqual(this.total, downloadProgress.total)) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null downloaded values count as equal.
        if (Intrinsics.areEqual(this.downloaded, downloadProgress.downloaded)) {
            return this.percent == downloadProgress.percent;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is (total * 31 + downloaded) * 31 + percent, over the same fields that equals
        // uses.
        return Integer.hashCode(this.percent) + ((this.downloaded.hashCode() + (this.total.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DownloadProgress(total=" + this.total + ", downloaded=" + this.downloaded + ", percent=" + this.percent + ")";
    }
}
