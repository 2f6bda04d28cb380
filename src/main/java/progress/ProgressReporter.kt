package progress

/** Told the stage of a long task (e.g. "Downloading", "Installing", "Failed", "None") and its progress 0..1. */
interface ProgressReporter {
    fun report(stage: String, progress: Float)
}
