package app.logging

import app.diagnostics.Diagnostics

/** Holds the diagnostics log. */
class DiagnosticsImpl(val log: DiagnosticsLog = DiagnosticsLog()) : Diagnostics
