package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Holder of the return-to-player loop (R8 had merged it into app.state.ServiceHolder as kind 3):
 * the scope it runs in, the action it repeats, the failure handler and the running job.
 */
class BackgroundLoop(
    @JvmField val store: CoroutineScope,
    @JvmField val action: suspend () -> Unit,
    @JvmField val onError: (Exception) -> Unit,
) {
    /** The running loop; null while the player is in the foreground. */
    @JvmField
    var cache: Job? = null
}
