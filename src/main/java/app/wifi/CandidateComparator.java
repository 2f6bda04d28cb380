/*
 * Comparator over WifiScanResult that applies a delegate ordering first and breaks ties by
 * frequencyMhz through WebUtils.compareNullable.
 */
package app.wifi;

import app.logging2.WebUtils;
import java.util.Comparator;

public final class CandidateComparator implements Comparator {
    public final Comparator $delegate;

    public CandidateComparator(Comparator candidateOrder) {
        this.$delegate = candidateOrder;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        int compare = this.$delegate.compare(a, b);
        // The casts run only on a tie, so the delegate alone orders pairs that differ; tied
        // elements must be WifiScanResult, or a ClassCastException follows.
        return compare != 0 ? compare : WebUtils.compareNullable(((WifiScanResult) a).frequencyMhz, ((WifiScanResult) b).frequencyMhz);
    }
}
