/*
 * Plays a layout's audio playlist as a timed schedule on a background audio player. play() keeps
 * the layout's items for today, maps the render schema, and suspends in runSchedule until the run
 * ends. runSchedule picks a starting item from the time of day. Each item it reaches is skipped,
 * awaited, enqueued or replayed, and the loop resyncs its position when the clock revision or
 * local day changes. The loop's index, day key, revision snapshot and last content id are local
 * state that its nested helper and wait callbacks update.
 */
package alarm.schedule

import alarm.schedule.HtmlParser.indexAtTime as indexForTime
import app.di.ViewModelHolder
import app.playlist3.ContentMapper
import config.LocaleConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.playlist2.AudioSettings as Layout
import app.playlist2.PlaylistItem
import app.playlist2.Schema
import audio.BackgroundAudioPlayer
import spectrum.PlayerAction
import app.time.TimeProvider
import app.telemetry2.LogUtil
import app.telemetry2.TimeFormat
import xl.PlayHistory
import render.ContentRepository
import render.RenderSchema
import render.Content

/**
 * Audio-only scheduler.  Walks the current layout's playlist, waits for each
 * item's scheduled time and hands its content to the [BackgroundAudioPlayer].
 */
class AudioScheduler(
    scope: CoroutineScope,
    viewModelHolder: ViewModelHolder,
    private val clock: TimeProvider,
    internal val contentRepository: ContentRepository,
    private val playbackTarget: VideoScheduler,
    private val playHistory: PlayHistory,
    override val contentMapper: ContentMapper,
) : BaseScheduler(scope, clock, viewModelHolder) {

    /**
     * All player calls go through ?., so with no listener the schedule still advances and play
     * history is still recorded, but nothing is played.
     */
    var listener: BackgroundAudioPlayer? = null

    init {
        // The observer starts at construction in the supplied scope, independent of any play()
        // call.
        scope.launch { observeSchedule() }
    }

    override suspend fun play(
        unchecked: LocaleConfig,
        type: Schema,
    ) {
        // coroutineScope makes play() suspend until runSchedule finishes. A layout with no audio
        // returns at once without scheduling anything.
        coroutineScope {
            runSchedule(this@AudioScheduler, type.audio ?: return@coroutineScope, filterItemsForToday(type.audio), contentMapper.map(unchecked, type, true))
        }
    }

    /**
     * Return items visible for today (day-key = epoch/86400000).
     * Falls back to all layout items if none pass the day-key filter.
     */
    fun filterItemsForToday(layout: Layout): ArrayList<PlaylistItem> {
        // The day key is whole days of local time in milliseconds, e.g. 1_700_000_000_000 /
        // 86_400_000 = 19675.
        val todayKey = clock.localTimeMillis() / 86_400_000L
        val items = layout.content as List<PlaylistItem>
        val filtered = items.filterTo(ArrayList()) {
            // Undated items pass on every day, while dated items pass only on the matching day
            // key.
            it.date == null || it.date == todayKey
        }
        // The fallback returns all items, including those dated for other days, in
        // BaseScheduler.orderItems order, whereas the filtered list keeps the layout's order.
        return if (filtered.isEmpty()) ArrayList(BaseScheduler.orderItems(items)) else filtered
    }

    companion object {

        /**
         * Core scheduling loop for one layout.
         */
        suspend fun runSchedule(
            scheduler: AudioScheduler,
            layout: Layout,
            items: List<PlaylistItem>,
            schema: RenderSchema,
        ) {
            LogUtil.infoWithTag("AudioScheduler", "Schedule layout #${layout.id}")

            var mutableItems = items
            // todayKey is rewritten by refreshLayoutForDay, and the end-time arithmetic at the
            // wait relies on it.
            var todayKey = scheduler.clock.localTimeMillis() / 86_400_000L
            val startMillis = TimeFormat.millisOfDay(
                scheduler.clock.localTimeMillis()
            )
            // Playback can start mid-playlist: each item's interval is startTime to startTime +
            // duration, in milliseconds of day.
            var index = indexForTime(
                mutableItems,
                startMillis,
                { it.startTime },
                { it.startTime + it.duration },
            )
            // This revision snapshot is compared on each pass to detect clock or schedule changes,
            // and it is passed to both wait helpers.
            var cr = scheduler.clock.state.value.revision
            // -1 means no content is considered playing, so the next playable item is enqueued
            // rather than replayed.
            var currentContentId = -1

            // Reloads today's items when the local day has rolled over
            fun refreshLayoutForDay() {
                val currentDay = scheduler.clock.localTimeMillis() / 86_400_000L
                // Only the item list and day key change here; callers must recompute the index
                // themselves.
                if (currentDay != todayKey) {
                    mutableItems = scheduler.filterItemsForToday(layout)
                    todayKey = currentDay
                }
            }

            while (index < mutableItems.size) {
                // The loop makes no progress while the playback target's interrupted flow is true.
                scheduler.playbackTarget.interrupted.first { !it }

                // ── Re-sync on schedule change or day rollover ──────────────
                val currentRevision = scheduler.clock.state.value.revision
                val currentDay = scheduler.clock.localTimeMillis() / 86_400_000L
                val skipTimeCheck = currentDay != todayKey
                if (currentRevision != cr || skipTimeCheck) {
                    refreshLayoutForDay()
                    // The position is re-derived from the current time because the old index may
                    // not fit the new list. If nothing remains, the loop exits into the stop path.
                    index = findNextIndex(mutableItems, scheduler.clock)
                    if (index >= mutableItems.size) break
                    cr = currentRevision
                }

                // A null parent schedule disables the window check below.
                val parentSchedule = scheduler.currentItemFor(layout)
                val item = mutableItems[index]
                // A content id that is missing from the schema yields null and the item is
                // skipped.
                val content = schema.content[item.contentId] as Content?
                val itemEnd = item.startTime + item.duration

                if (content == null) {
                    index++
                    LogUtil.infoWithTag("AudioScheduler", "No content for id #${item.contentId}")
                    continue
                }

                // Skip items whose date-key doesn't match today
                if (item.date != null && item.date != todayKey) {
                    // Because of the fallback in filterItemsForToday, the list can still hold
                    // items for other days, so this check matters.
                    index++
                    LogUtil.infoWithTag("AudioScheduler", "Skip #${item.contentId} i=$index (different date)")
                    continue
                }

                // Skip finite-duration items that aren't within their schedule window
                if (parentSchedule != null && item.duration > 0) {
                    val psStart = parentSchedule.start
                    val psEnd = parentSchedule.end
                    // Both bounds are inclusive, and only the start time is tested. For example, a
                    // 08:00 item (28_800_000) under a 09:00–17:00 parent is skipped.
                    if (psStart > item.startTime || item.startTime > psEnd) {
                        index++
                        LogUtil.infoWithTag("AudioScheduler", "Skip #${item.contentId} i=$index (beyond layout)")
                        continue
                    }
                }

                // Skip finite-duration items already past their end time
                val nowMillis = TimeFormat.millisOfDay(scheduler.clock.localTimeMillis())
                // For example, an item starting at 3_600_000 with duration 600_000 ends at
                // 4_200_000. At 4_500_000 it is skipped.
                if (item.duration > 0 && nowMillis > itemEnd) {
                    index++
                    LogUtil.infoWithTag("AudioScheduler", "Skip #${item.contentId} i=$index")
                    continue
                }

                if (item.duration == 0L) {
                    // Infinite-duration item: start it and end this schedule run.
                    scheduler.listener?.enqueue(content)
                    scheduler.playHistory.playedIds.add(content.id)
                    LogUtil.infoWithTag("AudioScheduler", "Play #${content.id} (index=$index)")
                    // Returning here skips the stop and clear at the end, so this content keeps
                    // playing and the play history is kept.
                    return
                }

                if (item.startTime > nowMillis) {
                    // This is a future item.
                    LogUtil.infoWithTag("AudioScheduler", "Wait for future item #${item.contentId} (index=$index)")

                    val localNow = scheduler.clock.localTimeMillis()
                    // Subtracting time of day gives local midnight, and adding startTime gives an
                    // absolute target. For example, 30_000_000 into the day with a start of
                    // 36_000_000 waits 6_000_000 ms.
                    val timeInMillis = localNow - TimeFormat.millisOfDay(localNow)
                    val endTimeInMillis = timeInMillis + item.startTime
                    val s = HtmlParser.awaitTime(scheduler.clock, cr, endTimeInMillis, scheduler.playbackTarget.interrupted)

                    if (s == WaitOutcome.CLOCK_CHANGED) {
                        refreshLayoutForDay()
                        index = findNextIndex(mutableItems, scheduler.clock)
                        LogUtil.infoWithTag("AudioScheduler", "Clock changed during future wait; nextIndex=$index; nowLocal=${scheduler.clock.localTimeMillis()}")
                    } else if (s == WaitOutcome.INTERRUPTED) {
                        // Playback was interrupted: the next item must start anew
                        currentContentId = -1
                    }
                    // The index is unchanged in the other outcomes, so the same item is re-checked
                    // and, once its start has passed, played. On a clock change, cr is refreshed
                    // at the top of the next pass if the revision differs.
                    continue
                }

                // Same content as last time: replay it. Otherwise play the new content.
                if (currentContentId == content.id) {
                    // Consecutive items with the same content are not enqueued again. Instead, the
                    // player's state is adjusted under its own lock.
                    val player = scheduler.listener
                    if (player != null) {
                        synchronized(player) {
                            if (player.preparing) {
                                player.playing = player.pending == null
                            } else {
                                val handler = player.queue
                                handler.runOnMainThread(PlayerAction(handler, 1))
                            }
                        }
                    }
                    LogUtil.infoWithTag("AudioScheduler", "Replay #${content.id} (index=$index)")
                } else {
                    scheduler.listener?.enqueue(content)
                    scheduler.playHistory.playedIds.add(content.id)
                    LogUtil.infoWithTag("AudioScheduler", "Play #${content.id} (index=$index)")
                }
                currentContentId = content.id

                // Wait until the item's end time or a schedule change
                var resync = false
                // The end is built from the day key rather than from current midnight. For
                // example, key 19675 with itemEnd 4_200_000 gives 1_699_920_000_000 + 4_200_000.
                val msToMillis = (todayKey * 86_400_000L) + itemEnd
                // The callback runs on a schedule change: it reloads the day's items and flags
                // that the position must be recomputed.
                HtmlParser.awaitEnd(scheduler.clock, cr, msToMillis, scheduler.playbackTarget.interrupted, {
                    refreshLayoutForDay()
                    resync = true
                })

                if (!scheduler.playbackTarget.interrupted.value) {
                    index = if (resync) findNextIndex(mutableItems, scheduler.clock) else index + 1
                } else {
                    currentContentId = -1
                }
            }

            // All items exhausted: stop playback and clear the play history.
            scheduler.listener?.stop()
            // This point is also reached through the break when a resync finds no item left.
            scheduler.playHistory.playedIds.clear()
        }

        /**
         * The same time-of-day lookup as the initial index, applied to the given list. It is used
         * after every resync.
         */
        fun findNextIndex(items: List<PlaylistItem>, clock: TimeProvider): Int {
            val nowMillis = TimeFormat.millisOfDay(clock.localTimeMillis())
            return indexForTime(
                items,
                nowMillis,
                { it.startTime },
                { it.startTime + it.duration },
            )
        }
    }
}
