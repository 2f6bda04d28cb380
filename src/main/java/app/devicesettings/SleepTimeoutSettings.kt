package app.devicesettings

/** The profile's sleep timeout (implemented by app.devicestate.SleepTimeoutSettingsImpl). */
interface SleepTimeoutSettings
