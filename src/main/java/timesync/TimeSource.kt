package timesync

/** The clock TimeSyncManager corrects, as ModuleFactory kind 11 names it. */
typealias TimeSource = app.time.TimeSink
