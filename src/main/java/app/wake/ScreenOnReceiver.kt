package app.wake

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.telemetry2.LogUtil

/** Registered by App for ACTION_SCREEN_ON at runtime; logs the event. */
class ScreenOnReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LogUtil.infoWithTag("ScreenOnReceiver", "Screen on")
    }
}
