/*
 * Holds log screen state: lines and loading are flows seeded with CssContinuation.INITIAL and
 * false. Construction launches a TaskCoroutine on the default dispatcher in viewModelScope and
 * keeps its job in loadJob.
 */
package logview;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.diagnostics.LogSource;
import app.task.TaskCoroutine;

import collections.CssContinuation;

import coroutines.Cancellable;
import coroutines.ContextHelper;
import coroutines.DispatcherRegistry;
import coroutines.JobHandle;

import flows.CoroutineContextHolder;
import flows.FlowBuilders;

public final class LogViewModel extends ViewModel {

    public final LogSource source;

    public final CoroutineContextHolder lines;

    public final CoroutineContextHolder loading;

    public JobHandle loadJob;

    public LogViewModel(final LogSource scope) {
        this.source = scope;
        this.lines = FlowBuilders.create(CssContinuation.INITIAL);
        this.loading = FlowBuilders.create(Boolean.FALSE);
        final Cancellable job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        // The job runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        this.loadJob = ContextHelper.launch(ViewModelKt.getViewModelScope(this), DispatcherRegistry.defaultDispatcher, new TaskCoroutine(this, null, 21), 2);
    }
}
