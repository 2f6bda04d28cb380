/*
 * Checks two values returned by DeviceInfoSupplier, chosen by its integer argument: with 3, a code
 * taken from ANDROID_ID, and with 5, an HDMI flag read from ro.hdmi.device_type.
 */
package device

import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class DeviceInfoSupplierTest {
    @Test
    fun screenCodeAndHdmiFlagFromTheDevice() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The system property is overridden so the flag is read from a known value, which here
        // gives true.
        ShadowSystemProperties.override("ro.hdmi.device_type", "4")
        val info = AppInfo(context)
        // The first nine chars of android_id, letters in upper case.
        assertEquals("A1B2C3D4E", DeviceInfoSupplier(info, 3).invoke())
        assertEquals(true, DeviceInfoSupplier(info, 5).invoke())
    }
}
