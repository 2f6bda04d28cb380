/*
 * Captures the activity's screen into a bitmap on the main thread, then writes it as a JPEG temp
 * file in the storage provider's directory on the IO dispatcher and returns that file.
 */
package app.capture

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import device.StorageInfoProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScreenshotSaver(
    val activity: Activity,
    val provider: StorageInfoProvider
) {

    val handler = Handler(Looper.getMainLooper())

    suspend fun captureToFile(width: ScreenshotWidth): File {
        val bitmap: Bitmap = withContext(Dispatchers.Main) {
            BitmapCaptureCoroutine(this@ScreenshotSaver, width).run()
        }
        // The width kind picks the file prefix; OriginalWidth, for example, gives names like
        // screenshot_original_ plus random digits and .jpeg.
        val tag = when (width) {
            is CustomWidth -> "custom"
            NormalWidth -> "normal"
            OriginalWidth -> "original"
        }

        // The temp file is removed again if writing the bitmap fails
        var file: File? = null
        try {
            val tempFile = File.createTempFile(
                "screenshot_${tag}_",
                ".jpeg",
                provider.getDirectory()
            )
            // Set only once the temp file exists, so a failing createTempFile leaves nothing to
            // delete.
            file = tempFile
            withContext(Dispatchers.IO) { BitmapSaveCoroutine(width, bitmap, tempFile).run() }
            return tempFile
        } catch (e: Throwable) {
            file?.delete()
            throw e
        } finally {
            // Runs on success and failure alike, so the bitmap is released whether or not the
            // write worked.
            bitmap.recycle()
        }
    }

}
