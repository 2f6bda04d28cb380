package license

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the player is licensed. It starts as not licensed; the tree shows nothing that sets it. */
class LicenseStore : LicenseRepository {
    @JvmField
    val activeState: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
