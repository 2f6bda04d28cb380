package app.adb

/** State of the app's ADB access to its own device. */
enum class ConnectionState { Checking, Ready, Failed }
