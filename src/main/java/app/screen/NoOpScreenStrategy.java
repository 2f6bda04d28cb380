/*
 * Answers every power-state query with UNKNOWN and treats the two other operations as no-ops; each
 * method returns at once and never suspends.
 */
package app.screen;

import app.adb.DeviceStatusSource;
import app.adb.PowerState;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Strategy that does nothing and reports an unknown power state.
 */
public final class NoOpScreenStrategy
    implements DeviceStatusSource {
    
    public NoOpScreenStrategy() {
    }
    
    @Override
    public Object load(Continuation continuation) {
        // The continuation stays unused, since nothing here waits.
        return PowerState.UNKNOWN;
    }
    
    @Override
    public Object store(Continuation continuation) {
        return Unit.INSTANCE;
    }
    
    @Override
    public Object clear(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
