package app.devicestate

import app.devicesettings.HdmiCecSettings
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the device has an RTC and whether HDMI CEC control can be switched on it. */
class HdmiCecSettingsImpl : HdmiCecSettings {
    @Volatile var hasRtc = false
    val cecControlAvailable = MutableStateFlow(false)
}
