/*
 * Saved state for VideoScheduler.startPlaylist: plan state, layout, render layout info and a boxed
 * index. On resume it sets the top bit of resultFlags and re-enters startPlaylist with owner and
 * this object.
 */
package alarm.schedule;

import app.playlist2.VideoLayout;
import render.RenderLayout;
import render.RenderSchema;

/** Suspended state of {@link VideoScheduler#startPlaylist}. */
public final class VideoSettingsContinuation extends vf.c_2 {

    public RenderSchema planState;
    public VideoLayout plan;
    public RenderLayout playbackInfo;
    public Integer index;
    public Object result;
    public int resultFlags;
    public final VideoScheduler owner;

    public VideoSettingsContinuation(VideoScheduler owner, vf.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return VideoScheduler.startPlaylist(owner, null, null, this);
    }
}
