/*
 * Abstract renderer base that tracks the sample stream it reads, the stream's formats and time
 * offset, and how far it has read. Subclasses supply format support, readiness and the actual
 * rendering. enable must run before start, because start and readSource use the stream that enable
 * sets. readSource is the shared read path. It moves sample and format times from stream time to
 * renderer time by adding streamOffsetUs, and it advances readingPositionUs, which becomes
 * Long.MIN_VALUE once the end of stream has been read.
 */
package playback;

import analytics.PlayerIdentity;

import checks.RandomRange;

import decoder.InputBuffer;

import holder.ValueHolder;

import media.MediaFormat;
import media.MediaFormatBuilder;
import media.MediaTimeline;
import media.TimelinePeriod;

import session.DrmSessionState;

import source.PeriodId;
import source.SampleSource;

import util.TimeSource;

public abstract class BaseRenderer implements PlayerRenderer {
    public RendererConfig rendererConfiguration;
    public int rendererIndex;
    public PlayerIdentity playerIdentity;
    public TimeSource clock;
    public int state;
    public SampleSource sampleStream;
    public MediaFormat[] streamFormats;
    public long streamOffsetUs;
    public long lastResetPositionUs;
    public boolean streamEnded;
    public boolean inFormatCheck;
    public PeriodId mediaPeriodId;
    public DrmSessionState drmSession;
    public final Object lock = new Object();
    public final int trackType;
    public final ValueHolder formatHolder;
    public long readingPositionUs;
    public MediaTimeline timeline;
    public long positionUs;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        this.formatHolder = new ValueHolder(11, false);
        // Long.MIN_VALUE marks that the stream has been read to its end, which is what
        // hasReadStreamToEnd checks.
        this.readingPositionUs = Long.MIN_VALUE;
        this.timeline = MediaTimeline.EMPTY;
        // One above Long.MIN_VALUE. updateStartPositionUs writes this same value whenever no
        // period can be resolved.
        this.positionUs = -9223372036854775807L;
    }

    /**
     * ORs the four flag sets together and always sets bit 128.
     */
    public static int mergeCapabilities(int i, int i2, int i3, int i4) {
        return i4 | i | 128 | i2 | i3;
    }

    /**
     * Only the low three bits are examined. Example: 11 & 7 = 3, which counts as supported only
     * when z is true. 12 & 7 = 4 is always supported.
     */
    public static boolean isSupportedFormat(int i, boolean z) {
        int i2 = i & 7;
        if (i2 == 4) {
            return true;
        }
        return z && i2 == 3;
    }

    public final void enable(MediaFormat[] formats, SampleSource stream, long startPositionUs, long offsetUs, PeriodId periodId) {
        // Precondition: the renderer must not be in the stream-ended state, or checkState throws.
        RandomRange.checkState(!this.streamEnded);
        this.sampleStream = stream;
        this.mediaPeriodId = periodId;
        // Runs after mediaPeriodId is assigned, so the position is computed for the new period.
        updateStartPositionUs();
        // The reading position is seeded only when the previous stream was read to its end or
        // nothing has been read yet.
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = startPositionUs;
        }
        this.streamFormats = formats;
        this.streamOffsetUs = offsetUs;
        onStreamChanged(formats, startPositionUs, offsetUs, periodId);
    }

    public final void start(long position, boolean joining, boolean reset) {
        this.streamEnded = false;
        this.lastResetPositionUs = position;
        this.readingPositionUs = position;
        if (!reset) {
            SampleSource stream = this.sampleStream;
            // getClass acts as a null check here, so calling start before enable throws.
            stream.getClass();
            // The skip target is in stream time. Example: position 5,000,000 with offset 1,000,000
            // skips to 4,000,000. Any nonzero return forces a reset.
            if (stream.skip(position - this.streamOffsetUs) != 0) {
                reset = true;
            } else {
                reset = false;
            }
        }
        onPositionReset(position, joining, reset);
    }

    public void setPlaybackSpeed(float f, float f2) {
    }

    public int getCapabilities() {
        return 0;
    }

    public boolean canStartAt(long j) {
        return false;
    }

    public final void updateStartPositionUs() {
        // An empty timeline or a missing period falls through to the sentinel at the end.
        if (!this.timeline.isEmpty()) {
            PeriodId periodId = this.mediaPeriodId;
            if (periodId != null) {
                int periodIndex = this.timeline.indexOfPeriod(periodId.periodUid);
                if (periodIndex == -1) {
                    this.positionUs = -9223372036854775807L;
                    return;
                }
                TimelinePeriod period = this.timeline.getPeriod(periodIndex, new TimelinePeriod(), false);
                this.positionUs = period.durationUs;
                int adGroupIndex = periodId.adGroupIndex;
                // Inside an ad group, the position is that ad's own duration rather than the
                // period's.
                if (adGroupIndex != -1) {
                    this.positionUs = period.adPlaybackState.getAdGroup(adGroupIndex).durationsUs[periodId.adIndex];
                    return;
                }
                int nextAdGroupIndex = periodId.nextAdGroupIndex;
                if (nextAdGroupIndex != -1) {
                    // An upcoming ad group sets the position to 0. getClass only checks that the
                    // group exists.
                    period.adPlaybackState.getAdGroup(nextAdGroupIndex).getClass();
                    this.positionUs = 0L;
                }
                return;
            }
        }
        this.positionUs = -9223372036854775807L;
    }

    @Override
    public void handleMessage(int i, Object obj) {
    }

    public final CallScope createRendererException(Exception exc, MediaFormat format, boolean z, int i) {
        int support = 4;
        // inFormatCheck prevents re-entry if supportsFormat itself ends up building a renderer
        // exception.
        if (format != null && !this.inFormatCheck) {
            this.inFormatCheck = true;
            try {
                // Keeps the low three bits of the support flags. If supportsFormat throws, support
                // stays 4.
                support = supportsFormat(format) & 7;
            } catch (CallScope unused) {
                // keep the default support level
            } finally {
                this.inFormatCheck = false;
            }
        }
        String name = getName();
        int index = this.rendererIndex;
        PeriodId periodId = this.mediaPeriodId;
        // A null format always reports support 4.
        return new CallScope(1, exc, i, name, index, format, format == null ? 4 : support, periodId, z);
    }

    public void disable() {
    }

    public long getDurationToProgressUs(long j, long j2) {
        // Example: in state 1 while ready or ended, the renderer can wait 1,000,000 µs. Otherwise
        // it is polled again after 10,000 µs.
        if (this.state == 1 && (isReady() || isEnded())) {
            return 1000000L;
        }
        return 10000L;
    }

    public PositionClock getMediaClock() {
        return null;
    }

    public final boolean hasReadStreamToEnd() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    public void onEnabled(boolean z, boolean z2) {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onDisabled() {
    }

    public void onReset() {
    }

    public void onStreamChanged(MediaFormat[] formats, long j, long j2, PeriodId periodId) {
    }

    public void onRelease() {
    }

    public final int readSource(ValueHolder holder, InputBuffer buffer, int flags) {
        boolean z;
        // Bit 0 of flags suppresses every update of readingPositionUs in this call.
        if ((flags & 1) != 0) {
            z = true;
        } else {
            z = false;
        }
        SampleSource stream = this.sampleStream;
        stream.getClass();
        int f = stream.read(holder, buffer, flags);
        if (f == -4) {
            // For an end-of-stream buffer, the method reports -4 only once streamEnded is set, and
            // -3 otherwise.
            if (buffer.hasFlag(4)) {
                if (!z) {
                    this.readingPositionUs = Long.MIN_VALUE;
                }
                if (this.streamEnded) {
                    return -4;
                }
                return -3;
            }
            // Moves the sample time into renderer time. Example: timeUs 2,000 with offset
            // 1,000,000 becomes 1,002,000. readingPositionUs only ever moves forward.
            long j = buffer.timeUs + this.streamOffsetUs;
            buffer.timeUs = j;
            if (!z) {
                this.readingPositionUs = Math.max(this.readingPositionUs, j);
            }
            return f;
        } else if (f == -5) {
            MediaFormat format = (MediaFormat) holder.value;
            format.getClass();
            long j2 = format.subsampleOffsetUs;
            // Long.MAX_VALUE means no subsample offset and is left as is. Otherwise a rebuilt
            // format with the shifted offset replaces the holder's value.
            if (j2 != Long.MAX_VALUE) {
                MediaFormatBuilder builder = format.buildUpon();
                builder.subsampleOffsetUs = j2 + this.streamOffsetUs;
                holder.value = new MediaFormat(builder);
            }
            return f;
        } else {
            return f;
        }
    }

    public abstract int supportsFormat(MediaFormat format) throws CallScope;

    public abstract String getName();

    public abstract boolean isEnded();

    public abstract boolean isReady();

    public abstract void maybeThrowError();

    public abstract void onPositionReset(long j, boolean z, boolean z2);

    public abstract void render(long j, long j2);
}
