package connectivity

/** The network monitor, as ModuleFactory names it. */
typealias ConnectionMonitor = app.download2.NetworkMonitor
