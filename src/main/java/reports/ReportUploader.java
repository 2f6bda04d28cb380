package reports;

import app.api.VisionApiFactory;

import app.diagnostics.DeviceConfigContinuation;
import app.diagnostics.LaunchConfigContinuation;

import store.ReportStore;

/**
 * Only holds its collaborators. fetchData is kept as Object even though a pf.e_2 is passed in, so
 * users must cast it back.
 */
public final class ReportUploader implements LaunchConfigContinuation {
    public final DeviceConfigContinuation uploadScheduler;
    public final ReportStore reportStore;
    public final Object fetchData;
    public final VisionApiFactory apiService;

    public ReportUploader(DeviceConfigContinuation uploadScheduler, ReportStore reportStore, pf.e_2 fetchData, VisionApiFactory apiService) {
        this.uploadScheduler = uploadScheduler;
        this.reportStore = reportStore;
        this.fetchData = fetchData;
        this.apiService = apiService;
    }
}
