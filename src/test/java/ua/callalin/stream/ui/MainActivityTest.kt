/*
 * Launches MainActivity under Robolectric with a Koin factory that builds HomeViewModel from fresh
 * dependencies. The first test checks that the "screen" fragment is a PairingFragment until
 * pendingFlow receives a LocaleConfig, and a RenderFragment after that. The second test gives
 * HomeGestureListener a right-to-left fling and expects the overlay state and an OverlayFragment
 * under OVERLAY_TAG.
 */
package ua.callalin.stream.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import alarm.schedule.AlarmScheduler
import alarm.schedule.VideoScheduler
import app.di.ScreenshotUploader
import app.home.OverlayFragment
import app.locale.LocaleConfig
import app.storage.BackgroundLoader
import app.sync.DataCollector
import app.ui.controller.HomeGestureListener
import app.ui.controller.HomeViewModel
import app.ui.controller.OverlayState
import caching.ServiceCacheStore
import errors.DisplayStateHolder
import license.LicenseStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playlist.RenderFragment
import setup.PairingFragment
import update.DownloadManager

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainActivityTest {

    /**
     * The factory makes a new HomeViewModel per request, but every one of them gets this single
     * instance, so setting its pendingFlow reaches the activity's model.
     */
    private val profile = ScreenshotUploader()

    @Before
    fun koin() {
        startKoin {
            modules(module {
                factory {
                    HomeViewModel(DataCollector(), DownloadManager(), VideoScheduler(), AlarmScheduler(), ServiceCacheStore(),
                        LicenseStore(), profile, DisplayStateHolder(), BackgroundLoader())
                }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs the work the activity posted during setup, so the first fragment is in place
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun routesToSetupUntilTheProfileArrivesThenToRendering() {
        val activity = start()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("screen") is PairingFragment)

        profile.pendingFlow.value = LocaleConfig(1)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("screen") is RenderFragment)
    }

    @Test
    fun leftSwipeIsTheMenuKeyAndOpensTheOverlayMenu() {
        val activity = start()
        val now = SystemClock.uptimeMillis()
        // Down at x 900 and up at x 100, 50 ms later, with an x velocity of -3000: a leftward
        // fling that the listener must report as consumed.
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900f, 300f, 0)
        val up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, 300f, 0)

        assertTrue(HomeGestureListener(activity).onFling(down, up, -3000f, 0f))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(OverlayState.overlay, activity.overlayModel.screenState.value)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(HomeActivity.OVERLAY_TAG) is OverlayFragment)
    }
}
