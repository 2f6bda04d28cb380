package app.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

/** An embedded server: its open sessions, torn down by CssContinuation kind 2 when [context]'s job ends. */
class SessionServer(val context: CoroutineContext) {
    val sessions = ConcurrentHashMap<Any, Session>()
}

/** One open session: its request handler and the executors it runs on. */
class Session(val handler: SessionHandler, val executors: SessionExecutors)

interface SessionHandler {
    fun stop()
}

interface SessionExecutors {
    /** The session's thread pool (a ThreadPoolExecutor). */
    fun executor(): Executor
}
