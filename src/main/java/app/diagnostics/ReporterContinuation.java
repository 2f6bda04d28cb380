/*
 * Continuation that resumes DiagnosticsReporter.flush: it saves the resumed value, sets the sign
 * bit of state and calls the static flush with its reporter and itself.
 */
package app.diagnostics;

import java.util.List;

import vf.c_2;

public final class ReporterContinuation extends c_2 {
    public List events;
    public Object result;
    public final DiagnosticsReporter reporter;
    public int state;

    public ReporterContinuation(DiagnosticsReporter diagnosticsReporter, c_2 continuation) {
        super(continuation);
        this.reporter = diagnosticsReporter;
    }

    @Override
    public final Object invokeSuspend(Object t) {
        this.result = t;
        this.state |= Integer.MIN_VALUE;
        return DiagnosticsReporter.flush(this.reporter, this);
    }
}
