package app.clock

/** The app's clock, as SettingsApplier names it. */
typealias TimeKeeper = app.time.TimeProvider
