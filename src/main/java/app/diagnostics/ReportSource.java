package app.diagnostics;

/**
 * The log source ReportUploader reads the log file from; implemented by reports.ReportHolder.
 * ReportUploader's caller reads the file through ReportHolder itself.
 */
public interface ReportSource {
}
