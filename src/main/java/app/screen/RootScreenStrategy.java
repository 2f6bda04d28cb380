package app.screen;

import app.adb.DeviceStatusSource;
import app.adb.ScreenPowerJob;
import app.task.TaskCoroutine;
import coroutine.builders.CoroutineSingletons;
import coroutines.ContextHelper;
import coroutines.Dispatchers;
import runtime.Unit;
import scheduling.DispatcherSet;
import scheduling.DispatcherType;

/**
 * Screen strategy that drives the TV through CEC commands run in a root shell.
 */
public final class RootScreenStrategy
    implements DeviceStatusSource {
    
    /**
     * Queries the TV power state over CEC.
     */
    @Override
    public Object load(TaskCoroutine continuation) {
        DispatcherType dispatcherType = Dispatchers.MAIN;
        // Runs body 1 in DispatcherSet.DEFAULT, so the blocking shell call and its 0.5 second
        // sleep happen in that context. The result is the PowerState or the suspended marker.
        return ContextHelper.withContext(DispatcherSet.DEFAULT,
            new RootScreenStrategyCoroutine(2, null, 1), continuation);
    }
    
    /**
     * Sends a CEC standby command to the TV.
     */
    @Override
    public Object store(ScreenPowerJob continuation) {
        DispatcherType dispatcherType = Dispatchers.MAIN;
        Object obtained = ContextHelper.withContext(DispatcherSet.DEFAULT,
            new RootScreenStrategyCoroutine(2, null, 0), continuation);
        // Passes the suspended marker through so the caller can be resumed later. Any finished
        // result is replaced by Unit.
        return obtained == CoroutineSingletons.COROUTINE_SUSPENDED ?
            obtained :
            Unit.INSTANCE;
    }
    
    /**
     * Sends a CEC command to wake up the TV.
     */
    @Override
    public Object clear(ScreenPowerJob continuation) {
        DispatcherType dispatcherType = Dispatchers.MAIN;
        Object obtained = ContextHelper.withContext(DispatcherSet.DEFAULT,
            new RootScreenStrategyCoroutine(2, null, 2), continuation);
        // Same as store, but runs body 2 for the wakeup command.
        return obtained == CoroutineSingletons.COROUTINE_SUSPENDED ?
            obtained :
            Unit.INSTANCE;
    }
    
}
