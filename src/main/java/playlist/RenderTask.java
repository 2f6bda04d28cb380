/*
 * Carries one unit of posted work. It is either a playlist render step for RenderFragment, run on
 * that fragment's main-thread handler, or a spectrum calculation for SpectrumAudioProcessor. Both
 * constructors fill the same Object-typed owner and content fields with different types, and run
 * casts them back by kind, so a kind that does not match its owner throws ClassCastException.
 */
package playlist;

import java.util.concurrent.atomic.AtomicBoolean;

import app.telemetry2.LogUtil;

import render.Content;

import spectrum.SpectrumAudioProcessor;

// kind 0 plays content, kind 1 prepares content, kind 2 runs a spectrum analysis
public final class RenderTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int index;
    public final Object content;
    public final long time;

    /**
     * The caller chooses the kind; only 0 and 1 suit a RenderFragment, since any other value takes
     * the spectrum branch and fails the cast.
     */
    public RenderTask(RenderFragment owner, int index, Content content, long time, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.content = content;
        this.time = time;
    }

    /**
     * Always kind 2, with the sample array as content and with index and time passed on to
     * computeSpectrum.
     */
    public RenderTask(SpectrumAudioProcessor owner, float[] content, int index, long time) {
        this.kind = 2;
        this.owner = owner;
        this.content = content;
        this.index = index;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RenderFragment fragment = (RenderFragment) this.owner;
                Content content = (Content) this.content;
                RenderLayoutView layoutView = fragment.getLayoutView();
                if (layoutView != null) {
                    fg.k_2.f(content, "content");
                    int playlistId = this.index;
                    // Playback needs both a mapped view and an assigned playlist; each missing
                    // case only logs a warning that names the content and playlist ids.
                    PlaylistView playlist = (PlaylistView) layoutView.playlists.get(playlistId);
                    if (playlist == null) {
                        LogUtil.warn("RenderLayoutView", androidx.datastore.preferences.protobuf.d_2.i("Cannot render content #", content.getId(), ": playlist #", playlistId, " is not defined in layout"), null);
                    } else if (playlist.playlist != null) {
                        playlist.playContent(content, this.time);
                    } else {
                        LogUtil.warn("RenderLayoutView", androidx.datastore.preferences.protobuf.d_2.i("Ignoring content #", content.getId(), ": playlist #", playlistId, " has been cleared"), null);
                    }
                }
                return;
            }
            case 1: {
                RenderFragment fragment2 = (RenderFragment) this.owner;
                Content content2 = (Content) this.content;
                RenderLayoutView layoutView2 = fragment2.getLayoutView();
                if (layoutView2 != null) {
                    fg.k_2.f(content2, "content");
                    // Preparing skips the cleared-playlist check and silently ignores an unknown
                    // id.
                    PlaylistView playlist2 = (PlaylistView) layoutView2.playlists.get(this.index);
                    if (playlist2 != null) {
                        playlist2.prepareContent(content2, false, this.time);
                    }
                }
                return;
            }
            default: {
                SpectrumAudioProcessor processor = (SpectrumAudioProcessor) this.owner;
                AtomicBoolean analysisPending = processor.analysisPending;
                float[] samples = (float[]) this.content;
                int index = this.index;
                long time = this.time;
                try {
                    processor.computeSpectrum(samples, index, time);
                    return;
                } finally {
                    // Runs in finally, so the flag is false again after the task even when
                    // computeSpectrum throws.
                    analysisPending.set(false);
                }
            }
        }
    }
}
