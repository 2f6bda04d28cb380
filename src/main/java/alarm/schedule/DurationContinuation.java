/*
 * Saved state for HtmlParser.computeDuration: on resume it stores the result, sets the top bit of
 * resultFlags and re-enters computeDuration with this object as the continuation.
 */
package alarm.schedule;

import deadlines.HtmlParser;

/** Suspended state of {@link HtmlParser#computeDuration}. */
public final class DurationContinuation extends vf.c_2 {

    public Object result;
    public int resultFlags;

    public DurationContinuation(tf.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return HtmlParser.computeDuration(null, 0L, 0L, null, this);
    }
}
