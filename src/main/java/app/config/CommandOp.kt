package app.config

/** A profile command's operation on the CEC sender. */
enum class CommandOp { SET, COUNTER_SET }
