package app.sync

/** Where TimeSyncManager takes the time from (config.ConfigSource of the profile). */
enum class SyncMode { REMOTE_ONLY, LAN_ONLY, AUTO }
