/*
 * Plays every playlist of a schedule against the local clock, one coroutine per playlist, and
 * feeds what to show to a VideoListenerWrapper and what comes next to the downloader's tracker.
 * play maps the config to a content bundle, startSchedule builds each playlist's timed items for
 * today, and runPlaylist walks those items in time order: it waits for future items, resumes
 * current ones at the right offset, prepares the next one and reloads on day or clock changes.
 * interrupt and playContent set the shared interrupting flow, which stops every playlist loop at
 * its next gate. release clears the interruption and bumps scheduleVersion so that each loop
 * rebuilds its position. setVideoListener replays the current state to a newly attached listener.
 */
package alarm.schedule

import app.di.ViewModelHolder
import app.playlist2.ItemType
import app.playlist2.Playlist
import app.playlist2.Schema
import app.telemetry2.LogUtil
import app.telemetry2.TimeFormat
import app.time.TimeProvider
import alarm.schedule.HtmlParser.awaitTime as awaitLocalTime
import alarm.schedule.HtmlParser.awaitEnd as runUntilLocalTime
import alarm.PlaybackHost
import alarm.schedule.HtmlParser.indexAtTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.alarm.ActivationListener
import app.playlist2.PlaylistItem
import app.playlist3.ContentMapper
import config.LocaleConfig
import render.Content
import render.RenderSchema as ContentBundle
import render.TimedRenderItem as DurationContent
import render.RenderSchema
import render.PlaylistItem as TimedRenderItem
import storage.ContentSource
import storage.files.ContentStorage
import mapping.IdMapping
import widget.cache.MediaDownloader
import widget.status.MediaDownloaderImpl

/**
 * Schedules and drives video playback for the player.
 *
 * Plays every playlist of a schedule by local time of day, reloads the items when the
 * local day or the clock revision changes, and prepares the next content ahead of time.
 *
 * API:
 * - [interrupt] to override playback with a single content.
 * - [playContent] to override playback with a [TimedRenderItem] immediately.
 * - [release] to end the interruption and resume the schedule.
 *
 * Interrupt priority:
 * - A new interrupt can replace the current interrupt unless the current interrupt is
 *   blocking and the new one is not; then the new interrupt is ignored.
 *
 * Logging:
 * - Tag = "VideoScheduler"
 */
class VideoScheduler(
    val scope: CoroutineScope,
    val timeProvider: TimeProvider,
    holder: ViewModelHolder,
    override val contentMapper: ContentMapper,
    val mediaDownloader: MediaDownloader,
    val contentSource: ContentSource,
    val contentRegistry: IdMapping,
) : BaseScheduler(scope, timeProvider, holder), PlaybackHost, alarm.VideoSchedule {

    /**
     * Id of the first playlist of the running schedule, or null when none is running; interrupt
     * checks it for requireMainLayout.
     */
    @Volatile
    var mainPlaylistId: Int? = null
    /**
     * Coroutine of the current interruption; it is cancelled whenever a new interruption replaces
     * it or release runs.
     */
    var interruptJob: Job? = null
    /**
     * Generation of the running interruption, set from inside its coroutine; while it is non-null,
     * startSchedule waits for interrupting to turn false before it starts.
     */
    @Volatile
    var interruptStamp: Long? = null
    /**
     * True while the current interruption was started as blocking; non-blocking interrupts and
     * playContent are refused while it holds.
     */
    @Volatile
    var blockingInterrupt: Boolean = false
    /**
     * Counts interruptions and releases; it is only changed inside synchronized methods, and a
     * timed interruption releases only if the counter still equals the stamp it took.
     */
    var interruptGeneration: Long = 0
    /**
     * Ids of playlists that are currently showing an item, added before rendering and removed when
     * an item ends or a playlist finishes.
     */
    val renderingPlaylists: HashSet<Int> = hashSetOf()
    val listenerWrapper = VideoListenerWrapper(contentRegistry)
    val playbackState = listenerWrapper.readyState
    @JvmField
    val hasVideoListener: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val pending: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * Items of the main playlist for the current local day, replaced whenever that playlist
     * reloads its day.
     */
    val mainItems: MutableStateFlow<List<TimedRenderItem>> = MutableStateFlow(emptyList())
    /**
     * Index into mainItems of the item being played, or -1 once the main playlist has ended.
     */
    val playingIndex: MutableStateFlow<Int> = MutableStateFlow(-1)
    /**
     * Gate shared by all playlist loops: while true, each loop suspends at the top of its next
     * iteration.
     */
    val interrupting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Bumped by release only; each loop compares it with its snapshot to know it must reload and
     * re-index after an interruption, and items with zero duration wait on it.
     */
    val scheduleVersion: MutableStateFlow<Long> = MutableStateFlow(0L)
    // The names the rest of the app reads these under.
    @JvmField
    val videoState = playbackState
    @JvmField
    val interruptFlow = interrupting
    @JvmField
    val interrupted = interrupting
    @JvmField
    val currentContentFlow = mainItems
    /**
     * pendingIndexFlow is the same flow object as playingIndex, so it carries the index being
     * played.
     */
    @JvmField
    val pendingIndexFlow = playingIndex
    /** The content bundle of the running schedule. */
    @JvmField
    val clockEventFlow: MutableStateFlow<ContentBundle?> = MutableStateFlow(null)
    /** The attached video listener. */
    @JvmField
    var videoController: ActivationListener? = null

    /**
     * Suspends until every playlist of the mapped schedule has finished, because startSchedule
     * runs them all in a child scope.
     */
    override suspend fun play(
        config: LocaleConfig,
        schema: Schema,
    ) {
        coroutineScope {
            startSchedule(contentMapper.map(config, schema, false), schema)
        }
    }

    /**
     * Builds the timed items of [playlist], optionally only those of [day], and resumes
     * content interrupted by ads where it stopped.
     */
    private fun buildItems(playlist: Playlist, bundle: ContentBundle, day: Long?): ArrayList<TimedRenderItem> {
        val positions = HashMap<Int, Long>()
        val list = ArrayList<TimedRenderItem>()
        var previousType: ItemType? = null
        var previousContentId: Int? = null
        for (item in playlist.items) {
            if (day != null) {
                val itemDay = item.day
                if (itemDay != null && itemDay != day) {
                    continue
                }
            }
            val contentId = item.contentId
            val itemDuration = item.duration
            val type = item.type
            val content = bundle.contents[contentId] ?: continue
            if (type == ItemType.CONTENT && content is DurationContent) {
                val total = content.duration
                val played = positions[contentId] ?: 0L
                val startFrom = if (previousType == ItemType.ADS && previousContentId != null && previousContentId == contentId) {
                    maxOf(played, 0L)
                } else {
                    0L
                }
                item.startFrom = startFrom
                if (startFrom + itemDuration > total - 30000) {
                    item.startFrom = 0L
                    positions.remove(contentId)
                } else {
                    positions[contentId] = item.startFrom + itemDuration
                }
                previousContentId = contentId
            }
            previousType = type
            val picture = (contentSource as ContentStorage).picturesDir()
                .resolve("${content.id}_picture").toURI().toString()
            list.add(
                TimedRenderItem(
                    playlist.id,
                    item,
                    content,
                    item.start,
                    item.duration,
                    content.name,
                    picture,
                )
            )
        }
        return list
    }

    private suspend fun startSchedule(bundle: ContentBundle, schedule: Schema) {
        // Without a layout in the bundle nothing is played and the call returns at once.
        val layout = bundle.layout ?: return
        // The first playlist is treated as the main one; its items are published and its index is
        // tracked.
        val mainId = schedule.playlists.firstOrNull()?.id
        if (interruptStamp != null) {
            interrupting.first { !it }
        }
        mainPlaylistId = mainId
        clockEventFlow.value = bundle
        renderingPlaylists.clear()
        listenerWrapper.notifyAlarm(layout)
        // One child coroutine per playlist; this scope only returns once all playlist loops have
        // ended.
        coroutineScope {
            for (playlist in schedule.playlists) {
                launch {
                    val isMain = playlist.id == mainId
                    // Epoch milliseconds divided by 86400000 give the local day number, for
                    // example 90000000 ms gives day 1, so only items of that day or with no day
                    // are built.
                    val items = buildItems(playlist, bundle, timeProvider.localTimeMillis() / 86400000L)
                    if (isMain) {
                        mainItems.value = items
                    }
                    runPlaylist(bundle, schedule, playlist, items, isMain)
                }
            }
        }
    }

    private suspend fun runPlaylist(
        bundle: ContentBundle,
        schedule: Schema,
        playlist: Playlist,
        items: List<TimedRenderItem>,
        isMain: Boolean,
    ) {
        // day is the local day the current items were built for; reloadDay compares against it.
        val now = timeProvider.localTimeMillis()
        var day = now / 86400000L
        var currentItems = items

        // Index of the item that covers the current local time of day
        fun indexNow(): Int = indexAtTime(
            currentItems,
            TimeFormat.millisOfDay(timeProvider.localTimeMillis()),
            { it.start },
            { it.start + it.duration },
        )

        // Rebuilds the items for the new local day, if the day has changed
        suspend fun reloadDay() {
            // Leaves the items alone when the day is unchanged, so a clock revision within the
            // same day keeps the current list and only the index is recomputed by the caller.
            val today = timeProvider.localTimeMillis() / 86400000L
            if (today == day) {
                return
            }
            val loadDay = timeProvider.localTimeMillis() / 86400000L
            currentItems = withContext(Dispatchers.Default) {
                buildItems(playlist, bundle, loadDay)
            }
            day = today
            if (isMain) {
                mainItems.value = currentItems
            }
        }

        var index = indexAtTime(
            currentItems,
            TimeFormat.millisOfDay(timeProvider.localTimeMillis()),
            { it.start },
            { it.start + it.duration },
        )
        // Snapshots of the clock revision and of scheduleVersion; a difference from either at the
        // top of the loop forces a reload and a new index.
        var revision = timeProvider.state.value.revision
        var version = scheduleVersion.value
        LogUtil.infoWithTag(
            TAG,
            "Schedule playlist #${playlist.id} (contentSize=${currentItems.size}) (currentDay=$day;currentTime=$now)"
        )
        var lastContentId = -1
        while (index < currentItems.size) {
            // Every iteration first waits for the end of any interruption.
            interrupting.first { !it }
            // A release happened since the snapshot: the position is recomputed from the time of
            // day and lastContentId is cleared so the current content is resumed at its offset
            // instead of being treated as a replay.
            if (version != scheduleVersion.value) {
                reloadDay()
                index = indexNow()
                version = scheduleVersion.value
                if (index >= currentItems.size) {
                    break
                }
                lastContentId = -1
            }
            val currentRevision = timeProvider.state.value.revision
            // Either the clock revision changed or local midnight passed, so the day's items are
            // rebuilt if needed and the index is recomputed.
            if (currentRevision != revision || timeProvider.localTimeMillis() / 86400000L != day) {
                reloadDay()
                index = indexNow()
                if (index >= currentItems.size) {
                    break
                }
                revision = currentRevision
            }
            val window = currentItemFor(schedule.layout)
            val item = currentItems[index].item
            val content = bundle.contents[item.contentId]
            val start = item.start
            val duration = item.duration
            val end = start + duration
            if (content == null) {
                LogUtil.infoWithTag(TAG, "Content is null")
                index++
                continue
            }
            // An item with a duration is skipped when its start falls outside the window returned
            // by currentItemFor.
            if (window != null && duration > 0L && (window.start > start || start > window.end)) {
                index++
                continue
            }
            val timeOfDay = TimeFormat.millisOfDay(timeProvider.localTimeMillis())
            // Items that already ended at the current time of day are skipped.
            if (item.duration > 0L && timeOfDay > end) {
                index++
                continue
            }
            if (isMain) {
                playingIndex.value = index
            }
            // An item with zero duration is shown from its own offset and held until
            // scheduleVersion changes, which in this class only release does.
            if (item.duration == 0L) {
                renderingPlaylists.add(playlist.id)
                listenerWrapper.notifyResume(playlist.id, content, item.startFrom)
                LogUtil.infoWithTag(TAG, "Render #${content.id} (index=$index)")
                (mediaDownloader as MediaDownloaderImpl).tracker.setCurrent(playlist.id, content.id, 0L)
                (mediaDownloader as MediaDownloaderImpl).tracker.setNext(playlist.id, -1, 0L)
                scheduleVersion.first { it != version }
                lastContentId = -1
                continue
            }
            // Future item: it is announced as next, then the loop waits until the local time
            // reaches today's midnight plus the item's start and re-evaluates the same index.
            if (item.start > timeOfDay) {
                LogUtil.infoWithTag(TAG, "Wait for future item #${item.contentId} (index=$index)")
                (mediaDownloader as MediaDownloaderImpl).tracker.setNext(playlist.id, item.contentId, item.start)
                val nowLocal = timeProvider.localTimeMillis()
                val dayStart = nowLocal - TimeFormat.millisOfDay(nowLocal)
                // A clock change during the wait rebuilds the day and index; an interruption
                // clears lastContentId, and the gate at the top of the loop then waits for its
                // end.
                val outcome = awaitLocalTime(timeProvider, revision, dayStart + item.start, interrupting)
                if (outcome == WaitOutcome.CLOCK_CHANGED) {
                    reloadDay()
                    index = indexNow()
                    LogUtil.infoWithTag(
                        TAG,
                        "Clock changed during future wait; playlist=${playlist.id}; revision=" +
                            "${timeProvider.state.value.revision}; nextIndex=$index; " +
                            "nowLocal=${timeProvider.localTimeMillis()}"
                    )
                } else if (outcome == WaitOutcome.INTERRUPTED) {
                    lastContentId = -1
                }
                continue
            }
            // Consecutive items with the same content id are not resumed at a new offset; the
            // listener only gets notifyStop for the playlist.
            if (lastContentId == content.id) {
                listenerWrapper.notifyStop(playlist.id)
                LogUtil.infoWithTag(TAG, "Replay #${content.id} (index=$index)")
            } else {
                // Offset into the content: time elapsed since the item started plus its own
                // startFrom; for example time of day 36060000, start 36000000 and startFrom 120000
                // give 180000.
                val startFrom = maxOf(timeOfDay - item.start + item.startFrom, 0L)
                listenerWrapper.notifyResume(playlist.id, content, startFrom)
                LogUtil.infoWithTag(TAG, "Render #${content.id} (index=$index;startFrom=$startFrom)")
                (mediaDownloader as MediaDownloaderImpl).tracker.setCurrent(playlist.id, content.id, item.duration)
            }
            renderingPlaylists.add(playlist.id)
            lastContentId = content.id
            val nextIndex = index + 1
            val next = currentItems.getOrNull(nextIndex)
            val nextContent = if (next != null) bundle.contents[next.content.id] else null
            if (next != null && nextContent != null) {
                // The next content is prepared only when it can be prepared and differs from the
                // current one; the tracker is told about the next item either way.
                if (nextContent.canPrepare() && nextContent.id != content.id) {
                    delay(100L)
                    listenerWrapper.notifyStart(playlist.id, nextContent, next.item.startFrom)
                    LogUtil.infoWithTag(
                        TAG,
                        "Prepare #${nextContent.id} (index=$nextIndex; startFrom=${next.item.startFrom})"
                    )
                }
                (mediaDownloader as MediaDownloaderImpl).tracker.setNext(playlist.id, nextContent.id, next.start)
            } else {
                (mediaDownloader as MediaDownloaderImpl).tracker.setNext(playlist.id, -1, 0L)
            }
            var clockBoundary = false
            // The item end is in milliseconds of day, so adding the start of the current local day
            // gives the absolute local time to run until.
            val dayStartMillis = day * 86400000L
            runUntilLocalTime(
                timeProvider,
                revision,
                dayStartMillis + end,
                interrupting,
                {
                    // When this callback runs the items were possibly rebuilt, so the next index
                    // is recomputed from the time of day instead of advancing by one.
                    clockBoundary = true
                    reloadDay()
                },
                {
                    renderingPlaylists.remove(playlist.id)
                },
            )
            // If an interruption ended the wait, the index is kept and lastContentId is cleared,
            // so after release the same item is resumed at its then current offset.
            if (!interrupting.value) {
                if (clockBoundary) {
                    index = indexNow()
                } else {
                    index++
                }
                if (clockBoundary) {
                    val nextContentId = currentItems.getOrNull(index)?.content?.id
                    LogUtil.infoWithTag(
                        TAG,
                        "Clock boundary reached; playlist=${playlist.id}; nextIndex=$index; " +
                            "nextContent=$nextContentId; nowLocal=${timeProvider.localTimeMillis()}"
                    )
                }
                continue
            }
            lastContentId = -1
        }
        // Loop finished because the index ran past the day's items; the playlist's render, tracker
        // and main state are cleared.
        renderingPlaylists.remove(playlist.id)
        if (isMain) {
            playingIndex.value = -1
            mainPlaylistId = null
        }
        listenerWrapper.notifyEnd(playlist.id)
        (mediaDownloader as MediaDownloaderImpl).tracker.setCurrent(playlist.id, -1, 0L)
        (mediaDownloader as MediaDownloaderImpl).tracker.setNext(playlist.id, -1, 0L)
        LogUtil.infoWithTag(TAG, "Playlist ended")
    }

    /**
     * Priority: while a blocking interruption is active a non-blocking one gets an already
     * completed Job and changes nothing; a blocking one with requireMainLayout is likewise refused
     * when no main playlist is running and nothing blocks.
     */
    @Synchronized
    override fun interrupt(
        content: Content,
        durationMs: Long,
        stopOnEnd: Boolean,
        requireMainLayout: Boolean,
        blocking: Boolean,
    ): Job {
        LogUtil.infoWithTag(
            TAG,
            "Interrupt with #${content.id} ($durationMs ms; stopOnEnd=$stopOnEnd; requireMainLayout=$requireMainLayout)"
        )
        val currVal = blockingInterrupt
        if (currVal && !blocking) {
            val ignored = Job()
            ignored.complete()
            return ignored
        }
        if (blocking && requireMainLayout && mainPlaylistId == null && !currVal) {
            val ignored = Job()
            ignored.complete()
            return ignored
        }
        blockingInterrupt = blocking
        interrupting.value = true
        interruptJob?.cancel()
        // Each interruption takes a new stamp; a later interrupt or release moves the counter on,
        // so an older timer that still reaches its end cannot release a newer interruption.
        val stamp = ++interruptGeneration
        val handle = scope.launch {
            interruptStamp = stamp
            listenerWrapper.attachContent(content)
            delay(durationMs)
            // With stopOnEnd the interruption releases itself after durationMs; otherwise it lasts
            // until release or a replacing interrupt.
            if (stopOnEnd) {
                synchronized(this@VideoScheduler) {
                    if (interruptGeneration == stamp) {
                        release()
                    }
                }
            }
        }
        interruptJob = handle
        return handle
    }

    /**
     * Shows one item over the schedule unless a blocking interruption is active; it sets no timer
     * and does not mark itself blocking, so it lasts until release or the next interrupt.
     */
    @Synchronized
    fun playContent(item: TimedRenderItem) {
        if (!blockingInterrupt) {
            interrupting.value = true
            interruptJob?.cancel()
            val stamp = ++interruptGeneration
            interruptJob = scope.launch {
                interruptStamp = stamp
                listenerWrapper.notifyResume(item.playlistId, item.content, item.item.startFrom)
            }
        }
    }

    /**
     * Under the wrapper's lock a newly attached listener is brought up to date: an attached
     * interruption content wins and is shown over the empty layout, otherwise the layout and every
     * pending content are replayed and their ids recorded.
     */
    fun setVideoListener(listener: ActivationListener?) {
        val wrapper = listenerWrapper
        synchronized(wrapper) {
            if (listener != null) {
                val interruptContent = wrapper.content
                if (interruptContent != null) {
                    listener.notifyAlarm(wrapper.emptyLayout)
                    listener.notifyResume(0, interruptContent, 0L)
                } else {
                    val layout = wrapper.layout
                    if (layout != null) {
                        LogUtil.infoWithTag("VideoListenerWrapper", "Restore video state")
                        listener.notifyAlarm(layout)
                        for ((playlistId, rendered) in wrapper.pendingContents as Map<Int, PendingContent>) {
                            listener.notifyResume(playlistId, rendered.content, rendered.startFrom)
                            wrapper.idTracker.contentIds.put(playlistId, rendered.content.id)
                        }
                    }
                }
            }
            wrapper.listener = listener
            videoController = listener
        }
        // Updated outside the lock, after the listener was stored, so observers see true only once
        // the state was replayed.
        hasVideoListener.value = listener != null
    }

    /**
     * Bumps the generation first so a pending timed release of an older interruption does nothing,
     * then detaches the interruption content.
     */
    @Synchronized
    override fun release() {
        LogUtil.infoWithTag(TAG, "Release interrupting")
        ++interruptGeneration
        interruptJob?.cancel()
        interruptJob = null
        interruptStamp = null
        blockingInterrupt = false
        listenerWrapper.detachContent()
        // Compare-and-set loop increments scheduleVersion atomically even if it is changed
        // concurrently.
        while (true) {
            val value = scheduleVersion.value
            val newValue = value + 1L
            if (scheduleVersion.compareAndSet(expect = value, update = newValue)) {
                break
            }
        }
        // Cleared last, so playlist loops that pass their gate already see the new scheduleVersion
        // and reload their position.
        interrupting.value = false
    }

    companion object {
        private const val TAG = "VideoScheduler"
    }
}

/**
 * Unchecked cast of the layout's playlists; a schema without a layout yields no playlists.
 */
private val Schema.playlists: List<Playlist>
    get() = (layout?.playlists ?: emptyList<Playlist>()) as List<Playlist>

/**
 * Unchecked cast of the playlist content to its list of items.
 */
private val Playlist.items: List<PlaylistItem>
    get() = content as List<PlaylistItem>

private val PlaylistItem.day: Long?
    get() = date

private val PlaylistItem.start: Long
    get() = startTime

/**
 * Unchecked cast of the bundle content to a map from content id to content; lookups that miss are
 * skipped by the callers.
 */
private val ContentBundle.contents: Map<Int, Content>
    get() = content as Map<Int, Content>
