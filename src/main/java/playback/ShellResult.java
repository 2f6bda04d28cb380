package playback;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * What an ADB shell command gave: its standard output, its error output and its exit code.
 * lazyOutput is both outputs together.
 */
public final class ShellResult {
    public final Object output;
    public final String errorOutput;
    public final int exitCode;
    public final Lazy lazyOutput;

    public ShellResult(String output, String errorOutput, int exitCode) {
        this.output = output;
        this.errorOutput = errorOutput;
        this.exitCode = exitCode;
        this.lazyOutput = LazyKt.lazy(() -> output + errorOutput);
    }
}
