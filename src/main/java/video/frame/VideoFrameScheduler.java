/*
 * Decides what happens to decoded video output buffers whose presentation times wait in a ring
 * queue. renderOutputBuffers looks at the front of the queue and asks TimingController for an
 * action, using timing from RenderContext. The frame is then released through its renderer,
 * dropped through its codec, checked again, or the pass stops. Output-time changes and video-size
 * changes are looked up in two sparse maps keyed by presentation time as frames pass. Each removal
 * from the timestamp queue is paired with a removal from the controller's pendingBuffers queue, so
 * the two queues must stay in the same order.
 */
package video.frame;

import android.os.SystemClock;
import android.os.Trace;

import app.dispatch.ActionTask;
import codec.MediaCodecAdapter;
import format.Format;
import format.FormatBuilder;
import format.MimeTypes;
import format.VideoSize;
import state.WatchdogState;
import timing.BufferInfo;
import timing.LongSparseMap;
import timing.TimestampRing;
import util.Util;

import java.util.NoSuchElementException;

public final class VideoFrameScheduler {

    public long lastRenderedTimeUs;
    /**
     * Latest output time taken from bufferTimesUs; a change moves the timing controller to state
     * 2. It starts at 0, not at the unset marker.
     */
    public long lastOutputTimeUs;
    public final RenderContext renderContext;
    /**
     * Output times keyed by the presentation time of the frame at which they take effect.
     */
    public final LongSparseMap bufferTimesUs;
    public final BufferInfo bufferInfo;
    public long startTimeUs;
    public final TimingController timingController;
    public final WatchdogState playbackHost;
    public VideoSize videoSize;
    public final ReleaseController releaseController;
    /**
     * Video sizes keyed by presentation time; a size applies when the frame with that time is
     * released.
     */
    public final LongSparseMap videoSizes;
    public final TimestampRing timestampQueue;
    /**
     * Presentation time of the last frame that got action 0 to 4, whether it was released, dropped
     * or kept.
     */
    public long previousTimeUs;

    public VideoFrameScheduler(WatchdogState owner, TimingController timingController, ReleaseController releaseController, RenderContext renderContext) {
        this.playbackHost = owner;
        this.timingController = timingController;
        this.releaseController = releaseController;
        this.renderContext = renderContext;
        this.bufferInfo = new BufferInfo();
        this.videoSizes = new LongSparseMap();
        this.bufferTimesUs = new LongSparseMap();
        TimestampRing ring = new TimestampRing();
        // Rounds the capacity up to a power of two so that mask = capacity - 1 can wrap indices.
        // 16 already is one, so the branch is skipped; a capacity of 20 would give
        // highestOneBit(19) << 1 = 32.
        int capacity = 16;
        if (Integer.bitCount(capacity) != 1) {
            capacity = Integer.highestOneBit(capacity - 1) << 1;
        }
        // Empty ring: size 0, first at slot 0 and no last element.
        ring.first = 0;
        ring.last = -1;
        ring.size = 0;
        ring.values = new long[capacity];
        ring.mask = capacity - 1;
        this.timestampQueue = ring;
        // Long.MIN_VALUE + 1 marks startTimeUs, previousTimeUs and lastRenderedTimeUs as unset
        // until frames arrive.
        this.startTimeUs = -9223372036854775807L;
        this.videoSize = VideoSize.UNKNOWN;
        this.previousTimeUs = -9223372036854775807L;
        this.lastRenderedTimeUs = -9223372036854775807L;
    }

    /**
     * Releases or drops each queued output buffer according to the timing controller's decision,
     * stopping when the queue is empty or a buffer must wait.
     */
    public final void renderOutputBuffers(long positionUs, long elapsedRealtimeUs) {
        WatchdogState owner = this.playbackHost;
        FrameController controller = (FrameController) owner.frameController;
        while (true) {
            TimestampRing queue = this.timestampQueue;
            int size = queue.size;
            // An empty queue ends the pass; the next call starts again from whatever is then at
            // the front.
            if (size == 0) {
                return;
            }
            if (size == 0) {
                throw new NoSuchElementException();
            }
            // Reads the front timestamp without removing it, so actions that keep the frame leave
            // the queue unchanged.
            long presentationTimeUs = ((long[]) queue.values)[queue.first];
            // The output time stored for this frame's timestamp, or null when none was recorded.
            Long outputTime = (Long) this.bufferTimesUs.poll(presentationTimeUs);
            TimingController timing = this.timingController;
            // Only an output time that differs from the last one seen changes the timing state.
            if (outputTime != null && outputTime.longValue() != this.lastOutputTimeUs) {
                this.lastOutputTimeUs = outputTime;
                timing.updateState(2);
            }
            // RenderContext works in nanoseconds: 33366 us becomes 33366000 ns.
            long presentationTimeNs = 1000L * presentationTimeUs;
            RenderContext context = this.renderContext;
            context.update(presentationTimeNs);
            long lastOutputTimeUs = this.lastOutputTimeUs;
            long contextPosition = context.position();
            long contextTime = context.lastUpdateTime;
            BufferInfo info = this.bufferInfo;
            int action = timing.decideAction(presentationTimeUs, positionUs, elapsedRealtimeUs, lastOutputTimeUs, false, false, contextPosition, contextTime, info);
            // earlyUs is recorded for released and dropped frames, and for an unknown action just
            // before it throws, but not for 4 or 5.
            if (action != 5 && action != 4) {
                this.releaseController.record(presentationTimeUs, info.earlyUs);
            }
            int firstFrame = 0;
            // Actions 0 and 1 release the frame and 2 and 3 drop it. Action 4 updates
            // previousTimeUs and checks the same front frame again. Action 5 leaves it queued and
            // ends the pass. Any other value throws IllegalStateException.
            if (action != 0 && action != 1) {
                if (action != 2 && action != 3) {
                    if (action != 4) {
                        if (action != 5) {
                            throw new IllegalStateException(String.valueOf(action));
                        }
                        return;
                    }
                    this.previousTimeUs = presentationTimeUs;
                    continue;
                }
                this.previousTimeUs = presentationTimeUs;
                // The timestamp and its PendingBuffer are removed together so that both queues
                // still point at the same next frame.
                queue.removeFirst();
                controller.callbackExecutor.execute(new ControllerAction(owner, 1));
                PendingBuffer dropped = (PendingBuffer) controller.pendingBuffers.remove();
                VideoRenderer renderer = dropped.renderer;
                MediaCodecAdapter codec = dropped.codec;
                int index = dropped.index;
                Trace.beginSection("dropVideoBuffer");
                codec.dropBuffer(index);
                Trace.endSection();
                renderer.updateDropCounters(0, 1);
                continue;
            }
            this.previousTimeUs = presentationTimeUs;
            int releaseNow = action == 0 ? 1 : 0;
            long releasedTimeUs = queue.removeFirst();
            // Looks up a size change keyed at the released frame's own timestamp.
            VideoSize newSize = (VideoSize) this.videoSizes.poll(releasedTimeUs);
            // Unknown or repeated sizes are ignored, so the format is rebuilt and listeners
            // notified only when the size really changes.
            if (newSize != null && !newSize.equals(VideoSize.UNKNOWN) && !newSize.equals(this.videoSize)) {
                this.videoSize = newSize;
                // The new output format carries only width, height and the raw video MIME type.
                FormatBuilder builder = new FormatBuilder();
                builder.width = newSize.width;
                builder.height = newSize.height;
                builder.sampleMimeType = MimeTypes.normalize("video/raw");
                owner.outputFormat = new Format(builder);
                // Passes the new size to an ActionTask with code 8, run on the callback executor.
                controller.callbackExecutor.execute(new ActionTask(8, owner, newSize));
            }
            // Action 0 releases at the current System.nanoTime(); action 1 uses the release time
            // that decideAction wrote into bufferInfo.
            long releaseTimeNs = releaseNow != 0 ? System.nanoTime() : info.releaseTimeNs;
            // firstFrame is set only on the move into state 3, so the mode-0 ControllerAction runs
            // once per entry into that state and only when an event listener is set.
            if (timing.state != 3) {
                firstFrame = 1;
            }
            timing.state = 3;
            // elapsedRealtime in milliseconds, converted to microseconds.
            timing.lastReleaseRealtimeUs = Util.msToUs(SystemClock.elapsedRealtime());
            if (firstFrame != 0 && controller.eventListener != null) {
                controller.callbackExecutor.execute(new ControllerAction(owner, 0));
            }
            Format format = (Format) owner.outputFormat;
            // Falls back to an empty Format so that the listener never receives a null format.
            if (format == null) {
                FormatBuilder builder = new FormatBuilder();
                format = new Format(builder);
            }
            // The listener hears about the frame before the buffer is released, with the same
            // release time.
            controller.frameListener.onFrameAboutToRender(releasedTimeUs, releaseTimeNs, format, null);
            // Takes the next PendingBuffer, which pairs with the timestamp just removed.
            PendingBuffer rendered = (PendingBuffer) controller.pendingBuffers.remove();
            rendered.renderer.renderOutputBuffer(rendered.codec, rendered.index, releaseTimeNs);
        }
    }
}
