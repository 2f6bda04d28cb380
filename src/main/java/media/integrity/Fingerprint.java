/*
 * Summarizes a file's contents as read by ReceiptFiles.computeFingerprint: the byte count, the hex
 * SHA-256 digest, and whether any byte was non-zero. The last field lets an all-zero file be told
 * apart from real content. Equality compares all three fields.
 */
package media.integrity;

import kotlin.jvm.internal.Intrinsics;

public final class Fingerprint {
    public final boolean hasNonZeroByte;
    public final String sha256;
    public final long size;

    public Fingerprint(long size, String sha256, boolean hasNonZeroByte) {
        // The Kotlin parameter check makes the constructor reject a null digest.
        Intrinsics.checkNotNullParameter(sha256, "sha256");
        this.size = size;
        this.sha256 = sha256;
        this.hasNonZeroByte = hasNonZeroByte;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Fingerprint)) {
            return false;
        }
        Fingerprint fingerprint = (Fingerprint) other;
        return this.size == fingerprint.size && Intrinsics.areEqual(this.sha256, fingerprint.sha256) && this.hasNonZeroByte == fingerprint.hasNonZeroByte;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.hasNonZeroByte) + androidx.datastore.preferences.protobuf.d_2.b(Long.hashCode(this.size) * 31, 31, this.sha256);
    }

    public final String toString() {
        return "Fingerprint(size=" + this.size + ", sha256=" + this.sha256 + ", hasNonZeroByte=" + this.hasNonZeroByte + ")";
    }
}
