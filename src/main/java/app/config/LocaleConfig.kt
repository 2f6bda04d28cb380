/*
 * Maps fields of config.LocaleConfig to the names and enum types that SettingsApplier reads.
 * Properties with get() read the source on each access, so they follow changes to it. Properties
 * with initializers are fixed when the wrapper is built.
 */
package app.config

import app.sync.SyncMode
import config.ConfigSource
import config.StandbyMode
import config.TimeWindow
import timetable.DaySchedule
import timetable.WeeklySchedule

/**
 * The device profile as SettingsApplier reads it, over the built config.LocaleConfig. Fields the
 * built config has no source for keep their defaults.
 */
class LocaleConfig(val source: config.LocaleConfig) {
    val pairedState: Int = 0
    val timezone: String? get() = source.timezone
    val hasRtc: Boolean get() = source.rtc
    val sleepTimeout: Long get() = source.rebootOnSleep
    val timeGroupId: String? get() = source.timeSyncGroup
    val timeGroupKey: String? get() = source.timeSyncKey
    /**
     * LOCAL_ONLY becomes LAN_ONLY and DYNAMIC becomes AUTO; every other value becomes REMOTE_ONLY.
     */
    val ntpSyncType: SyncMode
        get() = when (source.ntpSyncType) {
            ConfigSource.LOCAL_ONLY -> SyncMode.LAN_ONLY
            ConfigSource.DYNAMIC -> SyncMode.AUTO
            else -> SyncMode.REMOTE_ONLY
        }
    val brightnessMode: Int = 0
    val brightnessLevel: Int = 0
    val motionSensitivity: Int = 0

    /** The activity windows as the weekly sleep/wake schedule; null without windows. */
    val sleepSchedule: WeeklySchedule?
        get() = source.activityPeriod?.let {
            // Days are passed Monday first. A day with no window becomes null rather than a
            // disabled day.
            WeeklySchedule(day(it.monday), day(it.tuesday), day(it.wednesday), day(it.thursday),
                day(it.friday), day(it.saturday), day(it.sunday))
        }
    val displayBlocker: DisplayBlockerType
        get() = when (source.inactivity) {
            StandbyMode.SLEEP -> DisplayBlockerType.PRIVACY
            StandbyMode.CEC -> DisplayBlockerType.CEC
            else -> DisplayBlockerType.NONE
        }
    val rebootTime: Long? get() = source.rebootDailyAt
    val commands: List<Command> = emptyList()
    val screenshotPolicy: ScreenshotPolicy = ScreenshotPolicy.NONE
    val screenshotInterval: Long = 0L
    val timeSourceSettings: TimeSourceSettings = TimeSourceSettings(false, 0L)

    class Command(val op: CommandOp, val key: String, val value: Long)

    class TimeSourceSettings(val enabled: Boolean, val intervalMillis: Long)

    private fun day(window: TimeWindow?): DaySchedule? =
        window?.let { DaySchedule(it.start, it.end, it.enabled) }
}
