package app.di

import kotlin.coroutines.Continuation

/** [CssContinuation] under the name and the (target, completion, kind) form its Java callers use. */
class SuspendTask(target: Any?, completion: Continuation<*>?, kind: Int) : CssContinuation(target, 0, kind)
