package profile

/** The progress reporter UpdateRepository takes fifth, as ModuleFactory kinds 5, 13 and 20 name it. */
typealias DeviceProfile = progress.ProgressReporter
