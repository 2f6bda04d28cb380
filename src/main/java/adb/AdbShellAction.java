/*
 * Holds one function object with four behaviours chosen by kind, all built on the stored command
 * string. It can run the string over an ADB shell and return the output, probe the shell by
 * echoing the string back, merge the string with an input string, or cut a substring of it by a
 * range.
 */
package adb;

import adb2.AdbClient;
import adb2.AdbConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import playback.PlaybackUtil;
import playback.ShellResult;

public final class AdbShellAction implements Function1 {
    public final int kind;
    public final String command;

    public AdbShellAction(String str, int i) {
        this.kind = i;
        this.command = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AdbClient adbClient = (AdbConnection) obj;
                fg.k_2.f(adbClient, "it");
                return (String) adbClient.shell(this.command).lazyOutput.getValue();
            case 1:
                AdbClient client = (AdbConnection) obj;
                fg.k_2.f(client, "client");
                String str = this.command;
                ShellResult shell = client.shell("echo " + str);
                // The probe passes only on exit code 0 with the trimmed echo equal to the string,
                // e.g. abc must come back as abc.
                if (shell.exitCode == 0 && Intrinsics.areEqual(StringsKt.trim((String) shell.output).toString(), str)) {
                    return Unit.INSTANCE;
                }
                throw new IllegalStateException("ADB shell probe failed");
            case 2:
                String text = (String) obj;
                fg.k_2.f(text, "it");
                // A blank input is kept unless it is shorter than the command, in which case the
                // command is returned; a non-blank input goes through PlaybackUtil.concat with the
                // command.
                text = StringsKt.isBlank(text) ? text.length() < this.command.length() ? this.command : text : PlaybackUtil.concat(this.command, text);
                return text;
            default:
                IntRange range = (IntRange) obj;
                fg.k_2.f(range, "it");
                return StringsKt.substring(this.command, range);
        }
    }
}
