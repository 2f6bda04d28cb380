package reports;

import app.diagnostics.DeviceConfigContinuation;

import pf.l_2;

import store.ReportStore;

import t7.d0_2;

public final class ReportHolder implements DeviceConfigContinuation {
    public final ReportStore reportStore;
    public final l_2 lazyValue;

    public ReportHolder(ReportStore scope) {
        this.reportStore = scope;
        // reportStore is assigned first, so it is already set when this holder is handed to the
        // lazy initializer.
        d0_2 initializer = new d0_2(1, this);
        this.lazyValue = new l_2(initializer);
    }
}
