package app.devicesettings

/** The device's HDMI CEC settings (implemented by app.devicestate.HdmiCecSettingsImpl). */
interface HdmiCecSettings
