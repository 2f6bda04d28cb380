/*
 * Volatile, so the latest SpectrumSnapshot written on one thread is visible on others.
 */
package spectrum;

public final class SnapshotHolder  {
    public volatile SpectrumSnapshot snapshot;
}
