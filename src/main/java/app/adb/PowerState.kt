package app.adb

/** Power state of the attached screen. */
enum class PowerState { ON, STANDBY, UNKNOWN }
