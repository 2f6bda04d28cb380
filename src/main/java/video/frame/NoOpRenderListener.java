/*
 * FrameRenderListener whose callback does nothing, so render notifications are ignored.
 */
package video.frame;

import android.media.MediaFormat;

import format.Format;

public final class NoOpRenderListener implements FrameRenderListener {

    @Override
    public final void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
    }
}
