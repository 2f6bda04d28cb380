package domain;

/** Size of a partition in bytes. */
public final class StorageStats {
    public final long totalBytes;
    public final long availableBytes;

    public StorageStats(long totalBytes, long availableBytes) {
        this.totalBytes = totalBytes;
        this.availableBytes = availableBytes;
    }
}
