package app.sync

import app.adb.RootShell
import app.adb.shellQuote
import app.telemetry2.LogUtil
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Installs an APK file as root with `pm install -r`; the block runs on the dispatcher it is given to. */
class FileSyncBlock(private val file: File, completion: Continuation<*>?, kind: Int) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val output = RootShell.exec("pm install -r " + shellQuote(file.absolutePath), true)
        LogUtil.infoWithTag("RootInstall", "pm install ${file.name}: " + output.trim().take(200))
        return Unit
    }
}
