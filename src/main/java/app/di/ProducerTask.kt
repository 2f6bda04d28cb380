package app.di

import android.app.AlarmManager
import app.schedule.DailyRebootScheduler
import app.time2.TimeManager
import device.StorageInfoProvider

/**
 * No-argument producers selected by [kind], each reading from [input]: 26 the storage directory,
 * 27 the monotonic UTC time, 28 (and any other kind) the AlarmManager.
 */
class ProducerTask(
    @JvmField val kind: Int,
    @JvmField val input: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        26 -> (input as StorageInfoProvider).context.filesDir
        27 -> (input as TimeManager).monotonicUtcMillis()
        else -> (input as DailyRebootScheduler).context.getSystemService(AlarmManager::class.java)
    }
}
