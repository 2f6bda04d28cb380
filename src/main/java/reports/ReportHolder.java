/*
 * Holds a StorageInfoProvider and a lazy value. The lazy value's initializer, a d0_2 given this
 * holder, runs only when lazyValue is first read.
 */
package reports;

import app.diagnostics.ReportSource;

import device.StorageInfoProvider;

import kotlin.LazyKt;

import t7.d0_2;

public final class ReportHolder implements ReportSource {
    public final StorageInfoProvider reportStore;
    public final kotlin.Lazy lazyValue;

    public ReportHolder(StorageInfoProvider scope) {
        this.reportStore = scope;
        d0_2 initializer = new d0_2(1, this);
        this.lazyValue = LazyKt.lazy(initializer);
    }
}
