package ua.callalin.stream.ui

import android.os.Handler
import android.os.Looper

/**
 * The launcher activity (`am start -n ua.callalin.stream/.ui.MainActivity`): the home screen.
 */
class MainActivity : HomeActivity() {

    val handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
        @JvmField
        val LAUNCH_MODE = 0
    }
}
