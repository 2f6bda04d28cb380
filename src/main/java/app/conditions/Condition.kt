package app.conditions

import app.adb.ConnectionState
import kotlin.coroutines.Continuation

/** Kind 3: true once the ADB connection state is Ready (CssContinuation 8 waits for it). */
class Condition(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (ConnectionState) -> Boolean {
    override suspend fun invoke(state: ConnectionState): Boolean = state == ConnectionState.Ready
}
