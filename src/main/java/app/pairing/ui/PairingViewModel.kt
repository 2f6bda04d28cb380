package app.pairing.ui

import app.adb.AdbService
import app.storage.PairingPayloadLoader
import device.PairingCodeSource
import kotlinx.coroutines.flow.MutableStateFlow

/** Pairing screen state: the code in groups of three and the pairing payload, both set while ADB is Ready. */
class PairingViewModel(
    val adb: AdbService,
    val codeSource: PairingCodeSource,
    val payloadLoader: PairingPayloadLoader,
) {
    val formattedCode = MutableStateFlow("")
    val pairingPayload = MutableStateFlow<Any?>(null)
}
