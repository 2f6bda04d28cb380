/*
 * Runs AdbServiceImpl against a local adbd process started from AdbdServer.java, which serves a
 * temporary folder as the device's file system on port 5555. One test connects, runs a shell
 * command and installs an APK, checking the status callbacks and the copied file. The other starts
 * no server and checks that the service reports Failed and cannot run commands.
 */
package app.adb

import adb.AdbDeviceHandler
import adb.ContentUriHandler
import adb.LaunchConfigContinuation
import java.io.File
import java.net.Socket
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** AdbServiceImpl against the adbd stand-in (stubs/adbd), which the client only reaches on 127.0.0.1:5555. */
@RunWith(RobolectricTestRunner::class)
class AdbServiceImplTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private var adbd: Process? = null

    @After
    fun stopAdbd() {
        // The test destroys the process and then waits for it to exit, so it has ended before the
        // next test starts its own.
        adbd?.destroy()
        adbd?.waitFor()
    }

    private fun startAdbd(folder: File) {
        val java = File(System.getProperty("java.home"), "bin/java").path
        // The java launcher runs the single source file directly, with the port and the device
        // folder as arguments, and writes its output to adbd.log in the temporary folder.
        adbd = ProcessBuilder(java, File("stubs/adbd/AdbdServer.java").absolutePath, "5555", folder.path)
            .redirectErrorStream(true).redirectOutput(tmp.newFile("adbd.log")).start()
        val deadline = System.currentTimeMillis() + 30_000
        // Polls every 100 ms until the port accepts a connection, and rethrows the last
        // IOException once 30 s have passed.
        while (true) {
            try {
                Socket("127.0.0.1", 5555).close()
                return
            } catch (e: java.io.IOException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(100)
            }
        }
    }

    private fun service(): AdbServiceImpl {
        val context = RuntimeEnvironment.getApplication()
        return AdbServiceImpl(AdbDeviceHandler(), LaunchConfigContinuation(context), ContentUriHandler(context), CoroutineScope(Dispatchers.IO))
    }

    @Test
    fun authorizesThenRunsShellCommandsAndInstallsAnApk() = runBlocking {
        val device = tmp.newFolder("device")
        startAdbd(device)
        val adb = service()
        // The state leaves Checking once the connection attempt settles, and the test expects
        // Ready when a server is listening.
        assertEquals(ConnectionState.Ready, withTimeout(30_000) { adb.stateFlow.first { it != ConnectionState.Checking } })

        // The quoted word reaches the device's shell as one argument, quote included.
        assertEquals("it's a test\n", adb.execute("echo " + shellQuote("it's a test")))

        val apk = tmp.newFile("update.apk")
        // The file holds 200,000 bytes cycling through every byte value, so the byte-for-byte
        // comparison below would catch shifted or dropped chunks.
        apk.writeBytes(ByteArray(200_000) { it.toByte() })
        val statuses = mutableListOf<String>()
        adb.installWithProgress(apk) { statuses.add(it) }
        assertEquals(listOf("transferring", "installing"), statuses)
        assertArrayEquals(apk.readBytes(), Files.readAllBytes(device.toPath().resolve("data/local/tmp/update.apk")))
        // Modification times are compared in whole seconds, because dividing by 1000 drops the
        // milliseconds.
        assertEquals(apk.lastModified() / 1000, device.resolve("data/local/tmp/update.apk").lastModified() / 1000)
    }

    @Test
    fun failsWhenNoAdbdListens() = runBlocking {
        val adb = service()
        assertEquals(ConnectionState.Failed, withTimeout(30_000) { adb.stateFlow.first { it != ConnectionState.Checking } })
        // Without ADB only the installer fallback is left, which cannot run commands.
        assertFalse(adb.isEnabled())
        assertEquals("unimplemented", adb.execute("echo hi"))
    }
}
