/*
 * Saved state for HtmlParser.runSync: a TimeProvider, a channel, source and sink, three schedule
 * values and a start-to-end range. On resume it sets the top bit of resultFlags and re-enters
 * runSync with this object.
 */
package alarm.schedule;

import deadlines.HtmlParser;
import tg.u0_2;
import app.time.TimeProvider;

/** Suspended state of {@link HtmlParser#runSync}. */
public final class ScheduleSyncContinuation extends vf.c_2 {

    public TimeProvider rule;
    public u0_2 channel;
    public eg.q_2 source;
    public eg.p_2 sink;
    public fg.s_2 first;
    public fg.s_2 second;
    public fg.s_2 third;
    public long start;
    public long end;
    public Object result;
    public int resultFlags;

    public ScheduleSyncContinuation(tf.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return HtmlParser.runSync(null, 0L, 0L, null, null, null, this);
    }
}
