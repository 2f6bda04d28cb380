package app.diagnostics;

/** Implemented by reports.ReportUploader; nothing is called through it. */
public interface LaunchConfigContinuation {
}
