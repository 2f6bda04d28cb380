package ua.callalin.stream.ui

import android.os.Bundle
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.home.OverlayFragment
import app.playlist.PlaylistFragment
import app.ui.controller.ControllerHost
import app.ui.controller.HomeCollector
import app.ui.controller.HomeGestureListener
import app.ui.controller.HomeViewModel
import app.ui.controller.KoinProvider
import app.ui.controller.OverlayHost
import app.ui.controller.OverlayState
import app.ui.controller.PlaylistMenuState
import app.ui.controller.UpdatingState
import app.ui.controller.ViewState
import databinding.HomeBinding
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import ua.callalin.stream.R
import ui.overlay.OverlayDownloadFragment

/**
 * Home screen: the screen fragment (setup, download, render) in R.id.container, one overlay at a
 * time in R.id.overlayContainer, the default image above them, and the player area turned by the
 * rotation setting. Swipes become remote keys; the menu key opens the overlay menu.
 */
open class HomeActivity : FragmentActivity(), ControllerHost, OverlayHost, KoinComponent {

    lateinit var binding: HomeBinding

    // A swipe must travel this many pixels to count.
    @JvmField
    val viewModelLazy: Lazy<Int> = lazy { (SWIPE_DP * resources.displayMetrics.density).toInt() }

    @Suppress("UNCHECKED_CAST")
    val overlayModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE, KoinProvider(this, 2) as () -> HomeViewModel)

    private lateinit var gestures: GestureDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        gestures = GestureDetector(this, HomeGestureListener(this))
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 0 screen, 1 overlay state, 3 rotation, 4 default image, 5 display flag
                for (kind in intArrayOf(0, 1, 3, 4, 5)) {
                    launch { HomeCollector(kind, this@HomeActivity).run(null) }
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (gestures.onTouchEvent(ev)) return true
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            changeOverlay(OverlayState.overlay)
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun changeOverlay(state: ViewState) {
        overlayModel.screenState.value = state
    }

    // Shows the overlay of the state; states without one remove the shown overlay.
    fun applyViewState(state: ViewState) {
        val fragment: Fragment? = when (state) {
            OverlayState.overlay -> OverlayFragment()
            PlaylistMenuState.playlistMenu -> PlaylistFragment()
            UpdatingState.updating -> OverlayDownloadFragment()
            else -> null
        }
        val manager = supportFragmentManager
        val shown = manager.findFragmentByTag(OVERLAY_TAG)
        val transaction = manager.beginTransaction()
        if (fragment != null) transaction.replace(R.id.overlayContainer, fragment, OVERLAY_TAG)
        else if (shown != null) transaction.remove(shown)
        transaction.commitAllowingStateLoss()
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
        const val OVERLAY_TAG = "overlay"
        const val SWIPE_DP = 100
    }
}
