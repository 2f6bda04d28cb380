/*
 * Only stores its collaborators: a report source, a storage info provider, a lazy fetch value and
 * an API factory. fetchData keeps the Lazy typed as Object, so readers must cast it back.
 */
package reports;

import app.api.VisionApiFactory;

import app.diagnostics.ReportSource;
import app.diagnostics.LaunchConfigContinuation;

import device.StorageInfoProvider;

public final class ReportUploader implements LaunchConfigContinuation {
    public final ReportSource uploadScheduler;
    public final StorageInfoProvider reportStore;
    public final Object fetchData;
    public final VisionApiFactory apiService;

    public ReportUploader(ReportSource uploadScheduler, StorageInfoProvider reportStore, kotlin.Lazy fetchData, VisionApiFactory apiService) {
        this.uploadScheduler = uploadScheduler;
        this.reportStore = reportStore;
        this.fetchData = fetchData;
        this.apiService = apiService;
    }
}
