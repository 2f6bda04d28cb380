/*
 * Checks that RenderImageView uses fit-centre scaling when its playlist layout says so, even
 * though the image item asks for crop, and that it loads a local PNG into its drawable.
 */
package app.render

import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import app.playlist2.ContentScale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import render.PlaylistLayout
import render.RenderImage
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RenderImageViewTest {
    @Test
    fun imageZoneLoadsALocalFileFittedWhenThePlaylistSaysSo() {
        val file = File(System.getProperty("java.io.tmpdir"), "h15-image.png")
        // A real 4 by 4 PNG in the temp directory gives the view a local file it can decode.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = RenderImageView(RuntimeEnvironment.getApplication(), null, 0)
        view.applyPlaylist(PlaylistLayout(1, 100, 100, 0, 0, false, false, 0L, 0L, 0L, false, true, false))
        view.prepare(RenderImage(9, file.toURI().toString(), ContentScale.CROP), false, 0L)
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.scaleType)
        val end = System.currentTimeMillis() + 5_000
        // Loading is asynchronous, so the main looper is pumped every 10 ms for up to 5 seconds
        // until a drawable appears.
        while (view.drawable == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNotNull(view.drawable)
    }
}
