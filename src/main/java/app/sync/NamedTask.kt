package app.sync

/** A block queued on the DataReceiver's message channel, with a name for the log. */
class NamedTask(val name: String, val block: suspend () -> Any)
