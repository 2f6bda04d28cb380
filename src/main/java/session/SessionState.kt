package session

import app.playlist2.Schema

/** The schema session as the schedulers read it: the loaded schema, or null while none is loaded. */
class SessionState(val session: Schema?) {
    fun schemaOrNull(): Schema? = session
}
