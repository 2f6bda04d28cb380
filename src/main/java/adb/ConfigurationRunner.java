/*
 * Runs a list of shell configuration commands as a handler stage. The kind-0 instance registers a
 * configuration stage with the handler and gives it a kind-1 instance as its body. The body runs
 * each command in order on the ADB client, recording a step before each one and only logging a
 * non-zero exit instead of failing.
 */
package adb;

import adb2.AdbClient;
import adb2.AdbConnection;

import app.telemetry2.LogUtil;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationRunner implements Function1 {
    public final int kind;
    public final List commands;
    public final LaunchConfigContinuation handler;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 register = (Function1) obj;
                fg.k_2.f(register, "register");
                LaunchConfigContinuation.runStage$default(this.handler, "configuration", 90000L, new ReturnUnitAdapter(register, 3), new ConfigurationRunner(this.commands, this.handler), 52);
                break;
            default:
                AdbClient client = (AdbConnection) obj;
                fg.k_2.f(client, "client");
                List list = this.commands;
                Iterator it = list.iterator();
                int i = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int position = i + 1;
                    // i turns negative only after int overflow, and throwIndexOverflow reports
                    // that case.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String command = (String) next;
                    // Steps are counted from 1, so the second of three commands records
                    // configuration_2_of_3 and is logged as command 2.
                    String step = "configuration_" + position + "_of_" + list.size();
                    this.handler.recordStep(step);
                    int exitCode = client.shell(command).exitCode;
                    // A failing command only logs its exit code; the loop goes on and the stage
                    // still returns Unit.
                    if (exitCode != 0) {
                        LogUtil.infoWithTag("AdbCommandHandler", "Configuration command " + position + " exit=" + exitCode);
                    }
                    i = position;
                }
                break;
        }
        return Unit.INSTANCE;
    }

    public ConfigurationRunner(List list, LaunchConfigContinuation launchConfigContinuation) {
        this.kind = 1;
        this.commands = list;
        this.handler = launchConfigContinuation;
    }

    public ConfigurationRunner(LaunchConfigContinuation launchConfigContinuation, List list) {
        this.kind = 0;
        this.handler = launchConfigContinuation;
        this.commands = list;
    }
}
