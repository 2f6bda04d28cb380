package device;

import domain.StateSource;

import flow.CoroutineContextHolder;
import flow.FlowBuilders;

public final class StateHolder implements StateSource {
    public final FlowBuilders counter;
    public final FlowBuilders enabled;

    {
        // counter starts at 0 and enabled starts at false.
        counter = CoroutineContextHolder.create(0);
        enabled = CoroutineContextHolder.create(Boolean.FALSE);
    }
}
