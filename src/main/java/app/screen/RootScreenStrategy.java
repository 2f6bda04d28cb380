package app.screen;

import app.adb.DeviceStatusSource;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Screen strategy that drives the TV through CEC commands run in a root shell.
 */
public final class RootScreenStrategy
    implements DeviceStatusSource {
    
    /**
     * Queries the TV power state over CEC.
     */
    @Override
    public Object load(Continuation continuation) {
        CoroutineDispatcher dispatcherType = Dispatchers.getDefault();
        // Runs body 1 in DispatcherSet.DEFAULT, so the blocking shell call and its 0.5 second
        // sleep happen in that context. The result is the PowerState or the suspended marker.
        return BuildersKt.withContext(Dispatchers.getDefault(),
            new RootScreenStrategyCoroutine(2, null, 1), continuation);
    }
    
    /**
     * Sends a CEC standby command to the TV.
     */
    @Override
    public Object store(Continuation continuation) {
        CoroutineDispatcher dispatcherType = Dispatchers.getDefault();
        Object obtained = BuildersKt.withContext(Dispatchers.getDefault(),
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
    public Object clear(Continuation continuation) {
        CoroutineDispatcher dispatcherType = Dispatchers.getDefault();
        Object obtained = BuildersKt.withContext(Dispatchers.getDefault(),
            new RootScreenStrategyCoroutine(2, null, 2), continuation);
        // Same as store, but runs body 2 for the wakeup command.
        return obtained == CoroutineSingletons.COROUTINE_SUSPENDED ?
            obtained :
            Unit.INSTANCE;
    }
    
}
