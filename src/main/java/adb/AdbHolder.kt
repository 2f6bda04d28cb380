package adb

import adb2.AdbConnection

/** Holds the ADB connection; subscribers get it once it is open (SwitchLambda 22). */
interface AdbHolder {
    fun subscribe(enabled: Boolean, block: (AdbConnection) -> Any?)
}
