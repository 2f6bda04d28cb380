package app.timesync

/** The LAN time controller, as SettingsApplier names it. */
typealias TimeSyncController = app.devices.TimeSyncManager
