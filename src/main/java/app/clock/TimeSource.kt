package app.clock

/** The time source kinds, as SettingsApplier names them. */
typealias TimeSource = app.time.TimeSourceKind
