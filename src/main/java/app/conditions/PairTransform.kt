package app.conditions

import kotlin.coroutines.Continuation

/** Combines two flow values into a Pair (CssContinuation 17). */
class PairTransform<A, B>(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (A, B) -> Pair<A, B> {
    override suspend fun invoke(first: A, second: B): Pair<A, B> = Pair(first, second)
}
