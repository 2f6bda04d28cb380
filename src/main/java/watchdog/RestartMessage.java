/*
 * Function that turns an attempt number into a restart message, using a flag, a snapshot and a
 * heap percentage captured at construction.
 */
package watchdog;

public final class RestartMessage implements kotlin.jvm.functions.Function1<Object, Object> {
    public final boolean $playbackAckMissing;
    public final Snapshot $snapshot;
    public final long $heapPercent;

    public RestartMessage(boolean playbackAckMissing, Snapshot snapshot, long heapPercent) {
        this.$playbackAckMissing = playbackAckMissing;
        this.$snapshot = snapshot;
        this.$heapPercent = heapPercent;
    }

    @Override
    public final Object invoke(Object attempt) {
        // Expects a boxed Integer: any other type throws ClassCastException, and null throws
        // NullPointerException when unboxed. For example, heapPercent 91, attempt 2 and no missing
        // ack give "Player heap stayed at 91% for 12 checks; automatic process restart attempt
        // 2/3".
        int intValue = (Integer) attempt;
        if (this.$playbackAckMissing) {
            return "Render request has no playback acknowledgment for " + this.$snapshot.pendingPlaybackMs + "ms; restart " + intValue + "/3";
        }
        return "Player heap stayed at " + this.$heapPercent + "% for 12 checks; automatic process restart attempt " + intValue + "/3";
    }
}
