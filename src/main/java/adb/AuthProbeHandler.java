package adb;

import adb2.ConnectionConfig;

import app.telemetry2.LogUtil;

import eg.l_2;
import eg.p_2;

import fg.r_2;

import pf.w_2;

public final class AuthProbeHandler implements p_2 {
    public final r_2 state;
    public final String keyId;
    public final LaunchConfigContinuation handler;
    public final l_2 onProgress;
    public final ConnectionConfig device;

    public AuthProbeHandler(r_2 state, String str, LaunchConfigContinuation launchConfigContinuation, l_2 onProgress, ConnectionConfig connectionConfig) {
        this.state = state;
        this.keyId = str;
        this.handler = launchConfigContinuation;
        this.onProgress = onProgress;
        this.device = connectionConfig;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // The first argument is the allowDialog flag and the second is the token that the echo
        // probe must return.
        boolean booleanValue = (Boolean) obj;
        String str = (String) obj2;
        fg.k_2.f(str, "token");
        r_2 state = this.state;
        // The shared counter is incremented before logging, so the log line and the step name
        // "authorization_probe_N" carry the same number.
        LogUtil.infoWithTag("AdbCommandHandler",
                androidx.datastore.preferences.protobuf.d_2.n("ADB setup probe connection=", ++state.f, "; keyId=", this.keyId,
                "; allowDialog=").append(booleanValue).toString());
        // Allowing the dialog raises both limits, from 20000 to 65000 and from 15000 to 60000.
        this.handler.runProbe(androidx.datastore.preferences.protobuf.d_2.g(state.f, "authorization_probe_"), booleanValue ? 65000L : 20000L, booleanValue ? 60000 : 15000, this.onProgress, booleanValue, this.device, new AdbShellAction(str, 1));
        return w_2.a;
    }
}
