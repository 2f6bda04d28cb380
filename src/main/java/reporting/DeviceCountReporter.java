package reporting;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import metrics.DeviceCountListener;

/** Publishes the number of known LAN time peers; starts at 0. */
public final class DeviceCountReporter implements DeviceCountListener {
    public final MutableStateFlow<Integer> counter = StateFlowKt.MutableStateFlow(0);
}
