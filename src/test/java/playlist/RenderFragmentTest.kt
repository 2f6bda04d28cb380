/*
 * Drives RenderFragment inside a Robolectric FragmentActivity, with the VideoScheduler and
 * ProofOfPlayTracker supplied through Koin. Attaching the fragment registers it as the scheduler's
 * listener. The notify calls only post work, so the test idles the main looper before checking
 * that zone 5 plays content 7 in an ExoVideoView. It idles again after notifyEnd and checks that
 * the zone has left playlists while its view stays invisible.
 */
package playlist

import alarm.schedule.VideoScheduler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.playlist2.ContentScale
import app.render.ExoVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import render.PlaylistLayout
import render.RenderVideo
import render.RenderLayout
import tracking.ProofOfPlayTracker

@RunWith(RobolectricTestRunner::class)
class RenderFragmentTest {
    @After
    fun stop() { stopKoin() }

    @Test
    fun showsLayoutAndRunsZoneCommandsInOrderOnTheMainThread() {
        val scheduler = VideoScheduler()
        val tracker = ProofOfPlayTracker()
        // The fragment takes these single instances from Koin, so the scheduler held here is the
        // same one whose listener is checked below; @After stops Koin so the next test can start
        // it again.
        startKoin { modules(module { single { scheduler }; single { tracker } }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RenderFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertSame(fragment, scheduler.listenerWrapper.listener)

        // Zone id 5 is the key that notifyStart, notifyResume, notifyEnd and playlists[5] all use
        // below.
        val zone = PlaylistLayout(5, 960, 540, 0, 960, false, false, 0L, 0L, 0L, false, false, false)
        fragment.notifyAlarm(RenderLayout(1, 1920, 1080, listOf(zone)))
        fragment.notifyStart(5, RenderVideo(7, "clip", true, 1f, "file:///clip.mp4", 1000L, ContentScale.CROP, "", 0L), 0L)
        fragment.notifyResume(5, RenderVideo(7, "clip", true, 1f, "file:///clip.mp4", 1000L, ContentScale.CROP, "", 0L), 0L)
        // Nothing runs until the main looper takes the posted tasks, in posting order.
        assertNull(fragment.layoutView!!.playlists[5])
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.layoutView!!.playlists[5] as PlaylistView
        assertEquals(7, view.playingContent.id)
        assert(view.playingView is ExoVideoView)

        fragment.notifyEnd(5)
        shadowOf(Looper.getMainLooper()).idle()
        // The video zone (card holder) stays in the layout, hidden, for reuse.
        assertNull(fragment.layoutView!!.playlists[5])
        assertEquals(android.view.View.INVISIBLE, view.visibility)
    }
}
