package app.diagnostics

/** The diagnostics log holder (implemented by app.logging.DiagnosticsImpl). */
interface Diagnostics
