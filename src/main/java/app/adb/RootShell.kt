package app.adb

import app.core.LazyProvider
import kotlin.concurrent.thread

/** Runs commands through `su -c`. */
object RootShell {
    private val rooted = lazy(LazyProvider(8))

    /** True when an su binary exists in one of the usual places (checked once). */
    @JvmStatic
    fun isRooted(): Boolean = rooted.value as Boolean

    /** Runs the command as root; with wait, returns its output (stdout then stderr), else "". */
    @JvmStatic
    fun exec(command: String, wait: Boolean): String {
        val process = ProcessBuilder("su", "-c", command).redirectErrorStream(true).start()
        if (!wait) {
            // The output is drained and the process reaped in the background.
            thread(isDaemon = true) {
                process.inputStream.use { it.readBytes() }
                process.waitFor()
            }
            return ""
        }
        val output = process.inputStream.bufferedReader().readText()
        process.waitFor()
        return output
    }
}
