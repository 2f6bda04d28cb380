package app.adb

/** A way to query and switch the screen's power: load reads it, store puts it to standby, clear wakes it. */
interface DeviceStatusSource {
    suspend fun load(): PowerState

    suspend fun store()

    suspend fun clear()
}
