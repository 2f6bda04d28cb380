package settings

import app.coroutines.SettingsApplier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.filterNotNull

/**
 * App's settings loops on SettingsApplier.scope. Kind 0 applies every loaded profile; a failed
 * apply is logged by observeSettings and the next profile is still applied.
 */
class SettingsTask(
    val applier: SettingsApplier,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(input: Any?) {
        when (kind) {
            0 -> applier.config.pendingFlow.filterNotNull().collect { profile ->
                applier.observeSettings { applier.applySettings(profile) }
            }
            // Kind 1's body is not in the tree.
            else -> Unit
        }
    }
}
