/*
 * Holds the state that TimeSyncManager.syncFromLanLeader keeps across a suspension: a device, an
 * iterator and a last-sync time. Resuming passes this frame back into that method.
 */
package app.devices;

import java.util.Iterator;

import suspending.ContinuationFrame;

public final class DeviceSyncContinuation extends ContinuationFrame {
    public final TimeSyncManager timeSyncmanager;
    public Object result;
    /** Suspension state; the sign bit marks a resumed call. */
    public int label;
    public NtpDeviceInfo device;
    public Iterator iterator;
    public long lastSyncMillis;

    public DeviceSyncContinuation(TimeSyncManager timeSyncManager, ContinuationFrame completion) {
        super(completion);
        timeSyncmanager = timeSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is stored here so that syncFromLanLeader can read it back from this
        // frame when it re-enters.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;



        return TimeSyncManager.syncFromLanLeader(this.timeSyncmanager, this);
    }
}
