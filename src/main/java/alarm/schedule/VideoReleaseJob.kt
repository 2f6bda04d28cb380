/*
 * Shows a content on the video controller for delayMs and then ends the interrupt, unless a newer
 * interrupt has bumped interruptRevision in the meantime. Each step checks the stored revision
 * under the scheduler's lock and stops if it no longer matches. The non-immediate path sets the
 * content into the active layout, or into a temporary layout that it adds and records in
 * resumePosition. The immediate path removes any recorded layout and shows the content directly.
 */
package alarm.schedule

import app.telemetry2.info
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import render.Content
import render.PlaylistLayout
import render.RenderLayout

internal class VideoReleaseJob(
    private val immediate: Boolean,
    private val scheduler: VideoScheduler,
    private val delayMs: Long,
    private val revision: Long,
    private val content: Content,
    private val interrupting: Boolean,
    private val forceLayout: Boolean
) {
    suspend fun run() {
        if (!immediate) {
            var addedLayout: Long? = null
            synchronized(scheduler) {
                // A stale revision means a later interrupt owns the screen, so this job does
                // nothing.
                if (revision != scheduler.interruptRevision) return

                var layout = scheduler.activePlaylistId
                if (layout == null) {
                    if (forceLayout) {
                        info("VideoScheduler", "No main layout. Ignore")
                        scheduler.interruptFlow.value = false
                        return
                    }

                    // No main layout yet: add a temporary one and remember it so it can be removed later
                    layout = 0
                    // Any earlier temporary layout is removed before a new one is added, so only
                    // one is ever tracked.
                    val previousLayout = scheduler.resumePosition
                    if (previousLayout != null) {
                        scheduler.videoController.removeLayout(previousLayout)
                    }
                    val layoutId = addLayout(scheduler, layout)
                    addedLayout = layoutId
                    scheduler.resumePosition = layoutId
                }

                scheduler.videoController.setContent(layout, content, 0L)
            }

            // The delay runs outside the lock so that other interrupts can bump the revision while
            // this one waits.
            delay(delayMs)
            releaseInterrupting(scheduler, interrupting, revision, addedLayout)
            return
        }

        synchronized(scheduler) {
            if (revision != scheduler.interruptRevision) return

            val layoutId = scheduler.resumePosition
            if (layoutId != null) {
                scheduler.videoController.removeLayout(layoutId)
            }
            scheduler.resumePosition = null
            scheduler.videoController.showContent(content)
        }

        delay(delayMs)
        synchronized(scheduler) {
            // Release happens only for an interrupting job whose revision is still current.
            if (interrupting && revision == scheduler.interruptRevision) scheduler.release()
        }
    }

    private fun addLayout(scheduler: VideoScheduler, layoutId: Int): Long {
        val layout = PlaylistLayout(layoutId, -1, -1, 0, 0, false, true, 0L, 0L, 0L, 1920)
        return scheduler.videoController.addLayout(RenderLayout(0, -1, -1, listOf(layout)))
    }

    private fun releaseInterrupting(
        scheduler: VideoScheduler,
        interrupting: Boolean,
        revision: Long,
        addedLayout: Long?
    ) {
        synchronized(scheduler) {
            if (!(interrupting && revision == scheduler.interruptRevision)) return

            info("VideoScheduler", "Release interrupting")
            val layout = addedLayout
            if (layout != null) {
                scheduler.videoController.removeLayout(layout)
            }
            scheduler.resumePosition = null
            // Incrementing revisionFlow and clearing interruptFlow together mark the end of this
            // interrupt.
            scheduler.revisionFlow.update { it + 1 }
            scheduler.interruptFlow.value = false
        }
    }
}
