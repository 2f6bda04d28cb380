package progress

/** The progress reporter, as ModuleFactory kind 12 names it. */
typealias ProgressTracker = ProgressReporter
