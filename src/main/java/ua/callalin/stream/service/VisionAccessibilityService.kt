/*
 * The service ignores all events and interrupts; it only sets the shared companion flag on connect
 * and clears it on unbind, so other code can check it without a service reference.
 */
package ua.callalin.stream.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent

/** The home-interception accessibility service; [isConnected] is true while the system has it bound. */
class VisionAccessibilityService : AccessibilityService() {
    override fun onServiceConnected() {
        super.onServiceConnected()
        isConnected = true
    }

    override fun onUnbind(intent: Intent?): Boolean {
        isConnected = false
        return super.onUnbind(intent)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    companion object {
        /**
         * JvmStatic gives Java callers a static getter and setter, and Volatile makes each write
         * visible to readers on other threads.
         */
        @JvmStatic
        @Volatile
        var isConnected: Boolean = false
    }
}
