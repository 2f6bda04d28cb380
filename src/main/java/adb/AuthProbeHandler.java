/*
 * Handles one authorization probe attempt. Each call bumps a shared connection counter, logs the
 * attempt, and asks the handler to run a probe tagged with that counter, using an echo of the
 * token as the check.
 */
package adb;

import app.telemetry2.LogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AuthProbeHandler implements Function2 {
    public final Ref.IntRef state;
    public final String keyId;
    public final LaunchConfigContinuation handler;
    public final Function1 onProgress;
    public final pc.b_2 device;

    public AuthProbeHandler(Ref.IntRef state, String str, LaunchConfigContinuation launchConfigContinuation, Function1 onProgress, pc.b_2 connectionConfig) {
        this.state = state;
        this.keyId = str;
        this.handler = launchConfigContinuation;
        this.onProgress = onProgress;
        this.device = connectionConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This flag, logged as allowDialog, picks the larger values 65000 and 60000 for the probe
        // instead of 20000 and 15000.
        boolean booleanValue = (Boolean) obj;
        String str = (String) obj2;
        fg.k_2.f(str, "token");
        Ref.IntRef state = this.state;
        // The counter is pre-incremented while the log line is built, so the first call sees 1,
        // and the same value then tags the probe.
        LogUtil.infoWithTag("AdbCommandHandler",
                androidx.datastore.preferences.protobuf.d_2.n("ADB setup probe connection=", ++state.element, "; keyId=", this.keyId,
                "; allowDialog=").append(booleanValue).toString());
        this.handler.runProbe(androidx.datastore.preferences.protobuf.d_2.g(state.element, "authorization_probe_"), booleanValue ? 65000L : 20000L, booleanValue ? 60000 : 15000, this.onProgress, booleanValue, this.device, new AdbShellAction(str, 1));
        return Unit.INSTANCE;
    }
}
