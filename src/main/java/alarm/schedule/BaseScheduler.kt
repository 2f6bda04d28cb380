package alarm.schedule

import app.di.ViewModelHolder
import app.playlist2.PlaylistItem
import app.playlist2.ScheduleItem
import app.playlist2.Scheduled
import app.playlist3.ContentMapper
import app.playlist2.Schema
import app.telemetry2.TimeFormat
import app.time.TimeProvider
import config.LocaleConfig
import java.time.Instant
import java.time.ZoneId
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Common base of the audio and video schedulers: plays each new pair of device settings and
 * schema, cancelling the run of the previous pair.
 */
abstract class BaseScheduler(
    scope: CoroutineScope,
    val clockProvider: TimeProvider,
    val holder: ViewModelHolder,
) {
    abstract val contentMapper: ContentMapper

    suspend fun observeSchedule() {
        combine(holder.deviceSettings, holder.resultFlow) { config, result -> config to result.schemaOrNull() }
            .collectLatest { (config, schema) ->
                // Nothing plays until both settings and a schema are loaded.
                if (config != null && schema != null) {
                    play(config, schema)
                }
            }
    }

    abstract suspend fun play(config: LocaleConfig, schema: Schema)

    /**
     * The schedule window of today's week day (1 Monday … 7 Sunday) that covers the local time
     * of day, or null.
     */
    fun currentItemFor(layout: Scheduled?): ScheduleItem? {
        val now = clockProvider.localTimeMillis()
        val weekDay = Instant.ofEpochMilli(now).atZone(ZoneId.of("UTC")).dayOfWeek.value
        val timeOfDay = TimeFormat.millisOfDay(now)
        return layout?.schedule?.filterIsInstance<ScheduleItem>()
            ?.firstOrNull { it.weekDay == weekDay && it.start <= timeOfDay && timeOfDay <= it.end }
    }

    companion object {
        /**
         * The items of the latest dated day (undated items always count), by start time; used
         * when no item is scheduled for today.
         */
        @JvmStatic
        fun orderItems(items: List<*>): LinkedList<PlaylistItem> {
            val all = items.filterIsInstance<PlaylistItem>()
            val lastDay = all.mapNotNull { it.date }.maxOrNull()
            return all.filter { it.date == null || it.date == lastDay }.sortedBy { it.startTime }
                .toCollection(LinkedList())
        }
    }
}
