package app.screen;

import app.adb.DeviceStatusSource;
import app.adb.PowerState;
import app.adb.ScreenPowerJob;
import app.task.TaskCoroutine;
import runtime.Unit;

/**
 * Strategy that does nothing and reports an unknown power state.
 */
public final class NoOpScreenStrategy
    implements DeviceStatusSource {
    
    public NoOpScreenStrategy() {
    }
    
    /**
     * Returns UNKNOWN at once without suspending. store and clear also finish immediately with
     * Unit and send nothing.
     */
    @Override
    public Object load(TaskCoroutine continuation) {
        return PowerState.UNKNOWN;
    }
    
    @Override
    public Object store(ScreenPowerJob continuation) {
        return Unit.INSTANCE;
    }
    
    @Override
    public Object clear(ScreenPowerJob continuation) {
        return Unit.INSTANCE;
    }
}
