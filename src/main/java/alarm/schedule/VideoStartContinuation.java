/*
 * Saved state for VideoScheduler.waitForDay, whose owner is a mutable field here, unlike the other
 * continuations. On resume it sets the top bit of resultFlags and re-enters waitForDay with this
 * object.
 */
package alarm.schedule;

/** Suspended state of {@link VideoScheduler#waitForDay}. */
public final class VideoStartContinuation extends vf.c_2 {
    public VideoScheduler owner;
    public fg.s_2 startPoint;
    public fg.t_2 endPoint;
    public fg.t_2 nextPlan;
    public boolean flagged;
    public long offset;
    public Object result;
    public int resultFlags;

    public VideoStartContinuation(tf.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return VideoScheduler.waitForDay(null, null, null, null, null, false, this);
    }
}
