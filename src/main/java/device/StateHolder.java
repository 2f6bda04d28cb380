/*
 * Holds two mutable state flows for observers through StateSource: a counter that starts at 0 and
 * an enabled flag that starts false.
 */
package device;

import domain.StateSource;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder implements StateSource {
    public final MutableStateFlow counter;
    public final MutableStateFlow enabled;

    {
        counter = StateFlowKt.MutableStateFlow(0);
        enabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
}
